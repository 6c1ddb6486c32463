/*
 * Acts as an Rx Action and Consumer over one captured object and an integer type. run opens a
 * playback queue of a playlist fragment's song ids from the first position and then navigates to
 * the now-playing screen. In accept, type 3 queues an artist's emitted song ids under the artist's
 * id. Any other type hands an emitted album list to the albums fragment. param must match the
 * class the chosen path casts it to.
 */
package app.di;

import album.ui.AlbumsListFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.moreactions.ArtistMoreDialog;

import app.nav.Navigator;

import ui.PlaylistFragment;

public final class ListenerAdapter implements
        Consumer,
        Action {
    /**
     * Only accept reads this: 3 selects the artist branch, and any other value selects the albums
     * branch.
     */
    public final int type;
    public final Object param;

    public ListenerAdapter(Object object, int type) {
        this.type = type;
        param = object;
    }

    @Override
    public void run() {
        PlaylistFragment fragment = (PlaylistFragment) param;
        int value = PlaylistFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(fragment.getSongIds()), 0, 0L, IdType.NA,
                false);

        // Navigation comes after the queue call, so the now-playing screen opens once the new
        // queue has been requested.
        Navigator.openNowPlaying(fragment.requireContext());
    }

    @Override
    public void accept(Object item) {
        final Object param = this.param;
        final int type = this.type;
        switch (type) {
            case 3:
                final Artist artist = (Artist) param;
                final List ids = (List) item;
                final int defaultValue = ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullParameter(artist, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0,
                        artist.id, IdType.Artist, false);
                break;
            default:
                final AlbumsListFragment fragment = (AlbumsListFragment) param;
                final List albums = (List) item;
                final int value = AlbumsListFragment.mCount;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(albums, "albums");
                fragment.updateAlbums(albums, false);
                break;
        }
    }
}
