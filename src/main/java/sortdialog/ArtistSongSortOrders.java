package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public class ArtistSongSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // Same as the album detail order, with the artist name added after the title.
        return re0.n((SortOption[])(new SortOption[]{
                (SortOption)(new TitleSortOption()), (SortOption)(new ArtistSortOption())
                , (SortOption)(new AlbumNameSortOption()), (SortOption)(new DateAddedSortOption())
                , (SortOption)(new DurationSortOption()), (SortOption)(new SizeSortOption())}));
    }

}
