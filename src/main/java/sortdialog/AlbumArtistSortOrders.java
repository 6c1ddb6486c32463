package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public final class AlbumArtistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // Offers only text options: album, then artist name.
        return re0.n(
                (TextSortOption[])(new TextSortOption[]{(TextSortOption)(new AlbumSortOption())
                        , (TextSortOption)(new ArtistNameSortOption())}));
    }

}
