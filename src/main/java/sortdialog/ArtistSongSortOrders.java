/*
 * Lists six sort choices in order: title, artist, album name, date added, duration and size, and
 * each call builds new option objects for the list.
 */
package sortdialog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public class ArtistSongSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        return CollectionsKt.listOf((new SortOption[]{
                (SortOption)(new TitleSortOption()), (SortOption)(new ArtistSortOption())
                , (SortOption)(new AlbumNameSortOption()), (SortOption)(new DateAddedSortOption())
                , (SortOption)(new DurationSortOption()), (SortOption)(new SizeSortOption())}));
    }

}
