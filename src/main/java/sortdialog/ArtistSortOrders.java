/*
 * Offers artist sorting by name (key "name"), album count and song count, in that order; the last
 * two are numeric options.
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ArtistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf((new SortOption[]{(SortOption)(new ArtistNameKeySortOption())
                , (SortOption)(new AlbumCountSortOption()), (SortOption)(new SongCountSortOption())}));
    }

}
