/*
 * Packs many small UI and playback callbacks into one class: each instance pairs a target object
 * with a kind number, and the RxJava consumer, function and action entry points switch on that
 * number to cast the target and the incoming value to the types that branch expects. Link clicks,
 * queue drag moves and run() ignore the kind and always cast the target to a View, QueueFragment
 * or ArtistSearchFragment. Most work ends in MusicServiceBridge calls for playback, ImageLoader
 * for artwork, or direct writes to fragment and view bindings. A kind that does not match the
 * target's real type fails with ClassCastException at the cast.
 */
package app.di;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.library.DataManager;

import app.util2.AppLogger;
import app.util2.Logger2;

import app.artist.ArtistSearchFragment;

import app.backup.BackupClickListener;
import app.dialogs.RestorePlaylistDialog;

import app.ui.detail.PlaybackActivity;

import dragsort.DragSortHelper;

import app.edit.EditArtistFragment;

import app.ui.folder.FoldersFragment;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import app.home.ForYouFragment;

import app.image.ImageLoader;

import kotlin.collections.CollectionsKt;

import lyrics.LyricsFragment;

import lyrics.store.LyricsItem;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import playlistmanager.PlaylistManagerFragment;

import app.queue.QueueFragment;

import app.lyrics.LyricsRepository;

import compat.ColorResolver;

import ui.songdetail.SongDetailsFragment;

import app.playlist.SongsFragment;

import spans.LinkSpans;

import app.support.PolicyLinkOpener;

import app.util2.ResultUtils;
import androidx.viewbinding.ViewBindings;

import viewbinding.ArtistEditBinding;
import viewbinding.FragmentLyricsShowBinding;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.BackupInfo;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;
import dev.android.player.lyrics.provider.data.LyricsResponse;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Pair;

public final class CallbackDispatcher implements Consumer, Function, Action, LinkSpans.OnLinkClickListener, DragSortHelper.OnItemMovedListener {

    // Selects which of the merged callbacks this instance handles.
    public final int kind;
    /**
     * The selected branch reads or calls members of this object, so its runtime type must match
     * what the chosen kind or interface method casts it to.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. Nothing ties the two together at construction,
     * so a mismatch only shows up when a callback fires.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The clicked link text is ignored: any link opens the terms page using the context of the
     * view held in target.
     */
    @Override
    public final void onLinkClick(String str) {
        View view = (View) this.target;
        Intrinsics.checkNotNullParameter(view, "$view");
        PolicyLinkOpener.openTerms(view.getContext());
    }

    /**
     * Handles emitted values for kinds 3, 4, 5, 6, 8, 9 and 10; every other kind falls through to
     * the default playlist branch.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 3 logs a stream error under the PlaybackActivity tag and does nothing else with
            // it.
            case 3:
                PlaybackActivity playbackActivity = (PlaybackActivity) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(playbackActivity, "this$0");
                Logger2 logger2 = Logger2.INSTANCE;
                Log.e("PlaybackActivity", "Playback stream error", th);
                return;
            case 4:
                BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
                Song song = (Song) obj;
                Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
                Intrinsics.checkNotNullParameter(song, "song");
                // Refreshes the mini player's title, artist, progress bar and cover from the
                // emitted song.
                bottomPlayerVew.binding.title.setText(song.title);
                bottomPlayerVew.binding.artist.setSelected(true);
                bottomPlayerVew.binding.artist.setText(song.artistName);
                // Both the maximum and the secondary progress are set to the duration. A duration
                // of 180000 gives max 180000 with a full secondary bar, while the primary progress
                // is colorIndex plus one.
                int i = song.duration;
                bottomPlayerVew.binding.progressBar.setMax(i);
                bottomPlayerVew.binding.progressBar.setSecondaryProgress(i);
                bottomPlayerVew.binding.progressBar.setProgress(bottomPlayerVew.colorIndex + 1);
                ShapeableImageView shapeableImageView = bottomPlayerVew.binding.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "mBinding.cover");
                ImageLoader.load(shapeableImageView, song, 2);
                // Ids of zero or below hide the whole bar (View.GONE is 8), and positive ids show
                // it (View.VISIBLE is 0). For example, id 0 hides it and id 42 shows it.
                if (song.id <= 0) {
                    bottomPlayerVew.binding.root.setVisibility(8);
                    return;
                } else {
                    bottomPlayerVew.binding.root.setVisibility(0);
                    return;
                }
            // Kind 5 fills the restore dialog's container with one row per backup, or with a
            // single message when the list is empty.
            case 5:
                RestorePlaylistDialog restoreFragment = (RestorePlaylistDialog) this.target;
                List<BackupInfo> list = (List) obj;
                Intrinsics.checkNotNullParameter(restoreFragment, "this$0");
                if (list.isEmpty()) {
                    RestorePlaylistDialog rootBinding = restoreFragment;
                    Intrinsics.checkNotNull(rootBinding);
                    LinearLayout linearLayout = rootBinding.container;
                    // With no container, nothing is added and the empty case ends silently.
                    if (linearLayout != null) {
                        TextView textView = new TextView(linearLayout.getContext());
                        textView.setText(musicplayer.mp3player.playmusic.R.string.no_backup);
                        textView.setTextSize(14.0f);
                        textView.setTextColor(ColorResolver.getColor(linearLayout.getContext(), musicplayer.mp3player.playmusic.R.color.txt_color_secondary));
                        // 10 dp is converted to pixels once and used for all four paddings;
                        // gravity 17 is Gravity.CENTER.
                        int e = ResultUtils.dpToPx(10);
                        textView.setPadding(e, e, e, e);
                        textView.setGravity(17);
                        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), centred
                        // horizontally in the LinearLayout by gravity 1.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.gravity = 1;
                        linearLayout.addView(textView, layoutParams);
                        return;
                    }
                    return;
                }
                for (BackupInfo backupInfo : list) {
                    RestorePlaylistDialog listBinding = restoreFragment;
                    Intrinsics.checkNotNull(listBinding);
                    LinearLayout linearLayout2 = listBinding.container;
                    boolean isManualBackup = backupInfo.isManualBackup;
                    // Each row is inflated against the container only to get layout params. The
                    // next line attaches it before its children are looked up.
                    View inflate = LayoutInflater.from(restoreFragment.requireContext()).inflate(musicplayer.mp3player.playmusic.R.layout.menu_playlist_restore_item, (ViewGroup) linearLayout2, false);
                    linearLayout2.addView(inflate);
                    // i3 always holds the id currently being looked up, so if a child is missing,
                    // the exception below names that exact view.
                    int i3 = musicplayer.mp3player.playmusic.R.id.item_date;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_date);
                    if (textView2 != null) {
                        i3 = musicplayer.mp3player.playmusic.R.id.item_detail;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_detail);
                        if (textView3 != null) {
                            i3 = musicplayer.mp3player.playmusic.R.id.item_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_title);
                            if (textView4 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                textView4.setText(isManualBackup ? musicplayer.mp3player.playmusic.R.string.manual_backups : musicplayer.mp3player.playmusic.R.string.auto_backups);
                                // The backup time is read as epoch milliseconds and formatted in
                                // the device locale with a short month name, day and four-digit
                                // year.
                                textView2.setText(new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(backupInfo.time)));
                                // The detail text joins two plural strings with a comma: playlist
                                // count first, then total songs. Each count also picks its own
                                // plural form.
                                textView3.setText(restoreFragment.requireContext().getResources().getQuantityString(musicplayer.mp3player.playmusic.R.plurals.NPlaylist, backupInfo.count, backupInfo.count) + ", " + restoreFragment.requireContext().getResources().getQuantityString(musicplayer.mp3player.playmusic.R.plurals.songs, backupInfo.totals, backupInfo.totals));
                                // Clicking the row hands this dialog and the matching backup to
                                // BackupClickListener.
                                constraintLayout.setOnClickListener(new BackupClickListener(restoreFragment, backupInfo));
                                continue;
                            }
                        }
                    }
                    // Reached only when one of the three child views is missing; the loop then
                    // stops with a NullPointerException naming that resource.
                    String resourceName = inflate.getResources().getResourceName(i3);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return;
            // Kind 6 loads an artist into the edit screen, storing one newInstance result as
            // artist and a second as editedArtist.
            case 6:
                EditArtistFragment editArtistFragment = (EditArtistFragment) this.target;
                Artist artist = (Artist) obj;
                Objects.requireNonNull(editArtistFragment);
                editArtistFragment.artist = artist.newInstance();
                editArtistFragment.editedArtist = artist.newInstance();
                ArtistEditBinding artistEditBinding = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding);
                artistEditBinding.nameEdit.setText(artist.name);
                ArtistEditBinding artistEditBinding2 = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding2);
                EditText editText = artistEditBinding2.nameEdit;
                String str = artist.name;
                // Puts the cursor at the end of the name, or at position 0 when the name is null;
                // a five-letter name puts it at 5.
                editText.setSelection(str != null ? str.length() : 0);
                ArtistEditBinding artistEditBinding3 = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding3);
                ShapeableImageView shapeableImageView2 = artistEditBinding3.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "binding.cover");
                ImageLoader.load(shapeableImageView2, artist, 2);
                return;
            // Kind 8 passes the emitted folder list to showFolders with true as the second
            // argument.
            case 8:
                FoldersFragment foldersFragment = (FoldersFragment) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                foldersFragment.showFolders(list2, true);
                return;
            // Kind 9 passes the emitted songs to updateSongs with false and 0.
            case 9:
                SongDetailsFragment songDetailsFragment = (SongDetailsFragment) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(songDetailsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list3, "songs");
                songDetailsFragment.updateSongs(list3, false, 0);
                return;
            // Kind 10 acts only when the emitted song's id differs from the fragment's current
            // song, or when no song is set yet. A repeat emission of the same id does nothing.
            case 10:
                LyricsFragment lyricsFragment = (LyricsFragment) this.target;
                Song song2 = (Song) obj;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                Song song3 = lyricsFragment.getSong();
                if (((song3 == null || song2.id != song3.id) ? 0 : 1) == 0) {
                    Intrinsics.checkNotNullExpressionValue(song2, "it");
                    lyricsFragment.setSong(song2);
                    // Old lyrics are cleared and the loading flag reset before any new load
                    // starts.
                    lyricsFragment.showLyrics(null);
                    lyricsFragment.setLoadingLyrics(false);
                    // Lyrics are fetched for the new song only when no lyrics file is held.
                    if (lyricsFragment.getLyricsFile() == null) {
                        Song song4 = lyricsFragment.getSong();
                        if (song4 != null) {
                            lyricsFragment.loadLyrics(song4);
                        }
                    }
                    FragmentLyricsShowBinding fragmentLyricsShowBinding = lyricsFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding);
                    // Scrolls the lyric view to the service's current playback position so the
                    // display lines up with playback immediately.
                    fragmentLyricsShowBinding.lrcText.scrollToTime(MusicServiceBridge.getPositionMillis());
                    FragmentLyricsShowBinding fragmentLyricsShowBinding2 = lyricsFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding2);
                    fragmentLyricsShowBinding2.songTitle.setText(song2.title);
                    FragmentLyricsShowBinding fragmentLyricsShowBinding3 = lyricsFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding3);
                    TextView textView5 = fragmentLyricsShowBinding3.songArtist;
                    String str2 = song2.artistName;
                    // A null artist name is shown as the literal text <unknown>.
                    if (str2 == null) {
                        str2 = "<unknown>";
                    }
                    textView5.setText(str2);
                    return;
                }
                return;
            // Any other kind treats the value as a list of song ids, converts it to a long array,
            // and starts playback of all of them with 0L and IdType.NA.
            default:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                Context context2 = playlistManagerFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(list4, "ids");
                MusicServiceBridge.playAll(context2, CollectionsKt.toLongArray(list4), 0L, IdType.NA);
                return;
        }
    }

    /**
     * Transforms emitted values for kinds 1, 2 and 7; every other kind falls through to the
     * song-sorting branch.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 returns a new list holding only the elements the target predicate
                // accepts; an empty input gives an empty list.
                Predicate predicate = (Predicate) this.target;
                return (List) ((List) obj).stream().filter(predicate).collect(Collectors.toList());
            case 2:
                // Kind 2 saves the fetched lyrics for the item held in target and passes
                // saveLyricsFile's result downstream.
                LyricsItem lyricsItem = (LyricsItem) this.target;
                LyricsResponse lyricsResponse = (LyricsResponse) obj;
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                LyricsRepository lyricsRepository2 = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(lyricsResponse, "it");
                return LyricsRepository.saveLyricsFile(lyricsItem, lyricsResponse);
            case 7:
                // Kind 7 pairs the fragment's recentKey with the emitted list, key first.
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                return new Pair<>(forYouFragment.recentKey, list);
            default:
                SongsFragment songsFragment = (SongsFragment) this.target;
                Intrinsics.checkNotNullParameter(songsFragment, "this$0");
                List list2 = (List) obj;
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // Sorts the same list in place by the current sort status and returns that list,
                // not a copy.
                SortStatus sortStatus = songsFragment.mCurrentSort;
                if (sortStatus != null) {
                    android.widget.toast.LyricsHelper.sortByStatuses(list2, Song.class, sortStatus);
                    return list2;
                }
                // If mCurrentSort is unset, the Kotlin lateinit check throws here, and the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                throw null;
        }
    }

    /**
     * Moves the row in the adapter first, so the list updates even when no service is bound, then
     * repeats the move in the service queue.
     */
    @Override
    public final void onItemMoved(int i, int i2) {
        QueueFragment queueFragment = (QueueFragment) this.target;
        Intrinsics.checkNotNullParameter(queueFragment, "this$0");
        queueFragment.getAdapter().moveItem(i, i2);
        WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
        // A RemoteException is swallowed, so a failed service call leaves the adapter order
        // changed while the drag is still logged.
        try {
            IMusicService iMusicService = MusicServiceBridge.service;
            if (iMusicService != null) {
                iMusicService.moveQueueItem(i, i2);
            }
        } catch (RemoteException ignored) {
        }
        AppLogger.logEvent("Queue", "OrderDrag");
    }

    /**
     * Plays every song id from the artist search, but only while the fragment is attached.
     * getActivity returns null after detach, and then nothing happens.
     */
    @Override
    public final void run() {
        ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) this.target;
        Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = artistSearchFragment.getActivity();
        if (activity != null) {
            MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(artistSearchFragment.getSongIds()), 0L, IdType.NA);
        }
    }
}
