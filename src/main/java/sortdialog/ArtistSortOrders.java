package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public final class ArtistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // Offers the artist name first, then album count and song count.
        return re0.n((SortOption[])(new SortOption[]{(SortOption)(new ArtistNameKeySortOption())
                , (SortOption)(new AlbumCountSortOption()), (SortOption)(new SongCountSortOption())}));
    }

}
