/*
 * Bundles several callbacks that each carry a target object and a kind number. As a Consumer,
 * kinds queue a genre's song ids, push albums to a fragment, pass hidden-song ids to
 * MusicServiceBridge.countFavourites, show a playlist creation error, or replace a rename dialog's
 * list of names. As a Function, kind 2 passes each artist through ArtistOrPlaylistUpdater and
 * other kinds filter a list by an optional predicate; as a preference click listener it opens the
 * rate dialog. Each branch casts the target to the type it expects, so each target must be paired
 * with the kind whose branch fits it.
 */
package app.events;

import android.content.Context;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import album.ui.AlbumsListFragment;
import app.library.ArtistOrPlaylistUpdater;
import app.library.DataManager;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.util2.AppLogger;
import app.util2.Logger2;
import app.moreactions.GenreMoreDialog;
import app.playback.MusicServiceBridge;
import app.playlist.CreatePlaylistFragment;
import app.playlist.RenamePlaylistFragment;
import app.ui.settings.SettingsFragment;
import app.music.store.MusicStore;
import ui.PlaylistFragment;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.ui.main.MainActivity;

// Each kind stands for one of several callbacks sharing this class.
public final class SwitchingCallback implements Consumer, Function, Preference.OnPreferenceClickListener {


    public final int kind;
    public final Object target;
    public SwitchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }




    @Override
    public void accept(Object value) {

        // Kinds 3, 4, 5 and 7 have their own branches; any other kind is treated as the rename
        // case and casts the target to RenamePlaylistFragment.
        switch (kind)
        {

            case 3:
                Genre genre = (Genre) this.target;
                List ids = (List) value;
                int defaultCode = GenreMoreDialog.defaultCode;

                Intrinsics.checkNotNullParameter(genre, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");

                    // Queues the genre's ids as a long array, tagged with the genre's id and
                    // IdType.Genre.
                    MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0,
                            genre.id, IdType.Genre, false);
                    return;

            case 4:
                AlbumsListFragment albumsFragment = (AlbumsListFragment) this.target;
                List list = (List) value;
                int defaultFlags = AlbumsListFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");

                    albumsFragment.updateAlbums(list, true);
                    return;
            case 5:

                MainActivity activity = (MainActivity) this.target;
                List songs = (List) value;
                int mainFlags = MainActivity.DEFAULT_FLAGS2;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // An empty list is skipped entirely, so nothing is logged and countFavourites is
                // not called; three songs log size 3 and pass their three ids in list order.
                if (songs.size() > 0) {

                    Logger2.getInstance(activity).debug("HideSongs Changed Size = " + songs.size());

                    ArrayList favSongs = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
                    Iterator iterator = songs.iterator();
                    while (iterator.hasNext()) {
                        favSongs.add(Long.valueOf(((Song) iterator.next()).id));
                    }

                        MusicServiceBridge.countFavourites(CollectionsKt.toLongArray(favSongs));

                }
                return;
            case 7:
                // The target is cast to FragmentActivity but used only as a Context for the string
                // resource and the toast.
                Context context = (FragmentActivity) this.target;
                Throwable e = (Throwable) value;
                CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;

                Intrinsics.checkNotNullParameter(context, "$context");

                    e.printStackTrace();
                    ToastCompat.f(context, false, context.getResources().getText(musicplayer.mp3player.playmusic.R.string.add_playlist_unknow_error)).i();

                return;
            default:

                RenamePlaylistFragment renamePlaylist = (RenamePlaylistFragment) this.target;
                List newNames = (List) value;
                int noFlags = RenamePlaylistFragment.NO_FLAGS;

                Intrinsics.checkNotNullParameter(renamePlaylist, "this$0");

                    // Clearing first makes the dialog's list end up equal to the new names instead
                    // of growing; the names field keeps the same list object throughout.
                    renamePlaylist.names.clear();
                    List currentNames = renamePlaylist.names;
                    Intrinsics.checkNotNullExpressionValue(newNames, "names");

                    currentNames.addAll(newNames);
                    return;

        }

    }

    @Override
    public Object apply(Object value) {

        switch (kind)
        {

            case 2:
                DataManager dataManager = (DataManager) this.target;
                List artistList = (List) value;
                Objects.requireNonNull(dataManager);
                // requireNonNull fails fast on a null DataManager before the stream is built; peek
                // hands each element to ArtistOrPlaylistUpdater with the argument 1 during
                // collection, and the new list holds the same element objects.
                return (List) artistList.stream().peek(new ArtistOrPlaylistUpdater(dataManager, 1)).collect(Collectors.toList());
            default:
                Predicate predicate = (Predicate) this.target;
                List playlist = (List) value;
                int defaultMode = PlaylistFragment.DEFAULT_MODE;
                // A null target means no filtering and returns the input list itself; otherwise a
                // new list keeps only accepted items in order, so a predicate accepting 2 of 5
                // items gives those 2.
                return predicate != null ? (List) playlist.stream().filter(predicate).collect(Collectors.toList()) : playlist;

        }

    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int initialPosition = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");

            FragmentActivity activity = settingsFragment.getActivity();
            // getActivity returns null when the fragment is not attached; the dialog is then
            // skipped, but the event is still logged and the click is reported as handled.
            if (activity != null) {
                MusicStore.showRateDialog(MusicStore.INSTANCE, activity, false, false, 6);
            }
            AppLogger.logEvent("Settings", "Rate");
            return true;

    }

}
