/*
 * Supplies two sort choices in fixed order: album name (key "name") then artist name (key
 * "artistName").
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AlbumArtistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf(
                (TextSortOption[])(new TextSortOption[]{(TextSortOption)(new AlbumSortOption())
                        , (TextSortOption)(new ArtistNameSortOption())}));
    }

}
