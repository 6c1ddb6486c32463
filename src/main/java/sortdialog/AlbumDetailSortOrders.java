/*
 * Offers five sort choices in this order: title, album name, date added, duration and size, and
 * each call builds new option objects.
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AlbumDetailSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf((new SortOption[]{
                (SortOption)(new TitleSortOption()), (SortOption)(new AlbumNameSortOption())
                , (SortOption)(new DateAddedSortOption()), (SortOption)(new DurationSortOption())
                , (SortOption)(new SizeSortOption())}));
    }

}
