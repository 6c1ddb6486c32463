/*
 * Lists five sort choices in order: track, title, date added, duration and size. Track and size
 * are numeric options and title is a text option.
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SongSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf(
                (SortOption[])(new SortOption[]{(SortOption)(new TrackSortOption())
                        , (SortOption)(new TitleSortOption()), (SortOption)(new DateAddedSortOption())
                        , (SortOption)(new DurationSortOption()), (SortOption)(new SizeSortOption())}));
    }

}
