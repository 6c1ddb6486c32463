package app.di;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.toast.LyricsHelper;

import app.util2.AppLogger;
import app.util2.Logger2;

import app.artist.ArtistSearchFragment;


import app.ui.detail.PlaybackActivity;

import drag.DragHelper;

import app.edit.EditArtistFragment;

import app.ui.folder.FoldersFragment;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.home.ForYouFragment;

import app.image.ImageLoader;

import kotlin.collections.CollectionsKt;

import lyrics.LyricsFragment;

import lyrics.store.LyricsItem;

import model.EventItem;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import playlistmanager.PlaylistManagerFragment;

import app.queue.QueueFragment;

import app.lyrics.LyricsRepository;

import res.ColorResolver;

import ui.songdetail.SongDetailsFragment;

import app.playlist.SongsFragment;

import spans.LinkSpans;

import app.support.PolicyLinkOpener;

import tasks.TaskQueue;

import app.util2.ResultUtils;
import util.ViewBindings;

import viewbinding.ArtistEditBinding;
import viewbinding.FragmentLyricsShowBinding;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.y00;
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

/**
 * Each instance serves exactly one callback, chosen by kind and by the interface method the caller
 * invokes. The target's type must match that pairing, or the cast throws ClassCastException.
 */
public final class CallbackDispatcher implements Function, Consumer, Action, LinkSpans.OnLinkClickListener, DragHelper.OnItemMoveListener {

    // Selects which of the merged callbacks this instance handles.
    public final int kind;
    /**
     * The receiver the chosen callback acts on. The accept and apply branches check it against
     * null before use.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * kind is ignored here; target must be a View.
     */
    @Override
    public final void onLinkClick(String str) {
        View view = (View) this.target;
        Intrinsics.checkNotNullParameter(view, "$view");
        PolicyLinkOpener.openTerms(view.getContext());
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 9:
                SongDetailsFragment songDetailsFragment = (SongDetailsFragment) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(songDetailsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list3, "songs");
                songDetailsFragment.updateSongs(list3, false, 0);
                return;
            case 10:
                LyricsFragment lyricsFragment = (LyricsFragment) this.target;
                Song song2 = (Song) obj;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                Song song3 = lyricsFragment.song;
                // Acts only when no song is held or the id has changed. A repeat emission for the
                // same id leaves the lyrics and view untouched.
                if (((song3 == null || song2.id != song3.id) ? 0 : 1) == 0) {
                    Intrinsics.checkNotNullExpressionValue(song2, "it");
                    lyricsFragment.song = song2;
                    // The old lyrics are cleared and the loading flag reset before any new load
                    // starts.
                    lyricsFragment.showLyrics(null);
                    lyricsFragment.isLoadingLyrics = false;
                    // Loading starts only when lyricsFile is null.
                    if (lyricsFragment.lyricsFile == null) {
                        Song song4 = lyricsFragment.song;
                        if (song4 != null) {
                            lyricsFragment.loadLyrics(song4);
                        }
                    }
                    FragmentLyricsShowBinding fragmentLyricsShowBinding = lyricsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding);
                    // Syncs the lyrics view to the current playback position so the highlight
                    // matches without waiting for the next tick.
                    fragmentLyricsShowBinding.lyricsView.updateTime(MusicServiceBridge.getPositionMillis());
                    FragmentLyricsShowBinding fragmentLyricsShowBinding2 = lyricsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding2);
                    fragmentLyricsShowBinding2.title.setText(song2.title);
                    FragmentLyricsShowBinding fragmentLyricsShowBinding3 = lyricsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLyricsShowBinding3);
                    TextView textView5 = fragmentLyricsShowBinding3.artist;
                    String str2 = song2.artistName;
                    if (str2 == null) {
                        // Fallback so the artist label is never blank for a song with no artist
                        // name.
                        str2 = "<unknown>";
                    }
                    textView5.setText(str2);
                    return;
                }
                return;
            default:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                Context context2 = playlistManagerFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(list4, "ids");
                // Plays the given ids as a new list, starting at position 0.
                MusicServiceBridge.playAll(context2, CollectionsKt.toLongArray(list4), 0L, IdType.NA);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                Predicate predicate = (Predicate) this.target;
                // Builds a new list of the matching elements; the input list is not modified.
                return (List) ((List) obj).stream().filter(predicate).collect(Collectors.toList());
            case 2:
                LyricsItem lyricsItem = (LyricsItem) this.target;
                LyricsResponse lyricsResponse = (LyricsResponse) obj;
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                LyricsRepository lyricsRepository2 = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(lyricsResponse, "it");
                return LyricsRepository.saveLyricsFile(lyricsItem, lyricsResponse);
            case 7:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                // recentKey is read when apply runs, so the pair carries the key current at that
                // moment, not at subscription time.
                return new Pair<>(forYouFragment.recentKey, list);
            default:
                SongsFragment songsFragment = (SongsFragment) this.target;
                Intrinsics.checkNotNullParameter(songsFragment, "this$0");
                List list2 = (List) obj;
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                SortStatus sortStatus = songsFragment.sortStatus;
                // The same list instance is returned. With no sortStatus this path never returns a
                // list; it ends in a throw.
                if (sortStatus != null) {
                    LyricsHelper.sortByStatuses(list2, Song.class, sortStatus);
                    return list2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                throw null;
        }
    }

    /**
     * The adapter moves first, so the UI reflects the drag right away. The service queue is then
     * told the same (from, to) pair.
     */
    @Override
    public final void onItemMove(int i, int i2) {
        QueueFragment queueFragment = (QueueFragment) this.target;
        Intrinsics.checkNotNullParameter(queueFragment, "this$0");
        queueFragment.getAdapter().moveItem(i, i2);
        WeakHashMap<Context, MusicServiceBridge.BoundService> connections = MusicServiceBridge.connections;
        try {
            IMusicService iMusicService = MusicServiceBridge.service;
            // No bound service means only the adapter moves. A RemoteException is ignored, and the
            // adapter keeps the new order either way.
            if (iMusicService != null) {
                iMusicService.moveQueueItem(i, i2);
            }
        } catch (RemoteException ignored) {
        }
        // Logged on every move, whether or not the service call went through.
        AppLogger.logEvent("Queue", "OrderDrag");
    }

    @Override
    public final void run() {
    }
}
