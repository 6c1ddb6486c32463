package mappers;

import app.rx.util.SessionStore;
import app.sort.FieldComparator;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.storage.sort.data.SortStatus;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/** Mappers of the detail pages' streams. */
public final class Mappers {
    private Mappers() {
    }

    /**
     * The albums shown in an artist page's header, in the order the Albums page lists albums (its
     * saved sort); the albums come grouped from the artist's songs in no set order.
     */
    public static final Function<List<Album>, List<Album>> HEADER_DATA = albums -> {
        List<Album> sorted = new ArrayList<>(albums);
        SortStatus status = SessionStore.getAlbumSortStatus();
        sorted.sort(new FieldComparator<>(Album.class, status.key, status.order, true));
        return sorted;
    };
}
