/*
 * A Callable whose kind chooses what to load for the fragment it holds. Kind 0 returns the album
 * for the AlbumDetailFragment's id. Kind 1 returns the genre for the GenreDetailFragment's id.
 * Every other kind returns the paths of an ArtistSearchFragment's songs, in order.
 */
package album.ui;

import app.activity.BaseFragment;
import app.artist.ArtistSearchFragment;
import app.genre.ui.GenreDetailFragment;
import app.library.DataManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DataLoadTask implements Callable {

    public final int kind;

    public final Object source;

    /**
     * The source is typed as BaseFragment, but each branch casts it to one concrete fragment, so a
     * mismatched kind and fragment throws ClassCastException.
     */
    public DataLoadTask(BaseFragment source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                AlbumDetailFragment albumFragment = (AlbumDetailFragment) source;
                int flags = AlbumDetailFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(albumFragment, "this$0");
                return DataManager.InstanceHolder.INSTANCE.getAlbum(albumFragment.getAlbumId());
            }

            case 1: {
                GenreDetailFragment genreFragment = (GenreDetailFragment) source;
                Intrinsics.checkNotNullParameter(genreFragment, "this$0");
                return DataManager.InstanceHolder.INSTANCE.getGenre(genreFragment.getGenreId());
            }

            default: {
                ArtistSearchFragment artistFragment = (ArtistSearchFragment) source;
                int flag = ArtistSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(artistFragment, "this$0");
                Iterable<Song> songs = artistFragment.getSongs();
                // The capacity is the song count when songs is a Collection and 10 otherwise. For
                // example, a list of 25 songs gives a capacity of 25, so no resize happens while
                // copying the paths.
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                for (Song song : songs) {
                    paths.add(song.path);
                }
                return paths;
            }
        }

    }
}
