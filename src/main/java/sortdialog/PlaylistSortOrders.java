/*
 * Offers seven sort choices in this order: add time (key "add_time"), title, artist, album name,
 * date added, duration and size, and each call builds new option objects.
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlaylistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf((new SortOption[]{
                (SortOption)(new PlaylistAddTimeSortOption()), (SortOption)(new TitleSortOption())
                , (SortOption)(new ArtistSortOption()), (SortOption)(new AlbumNameSortOption())
                , (SortOption)(new DateAddedSortOption()), (SortOption)(new DurationSortOption())
                , (SortOption)(new SizeSortOption())}));
    }

}
