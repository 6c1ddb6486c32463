package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public final class AlbumDetailSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // Order: title, album name, date added, duration, size.
        return re0.n((SortOption[])(new SortOption[]{
                (SortOption)(new TitleSortOption()), (SortOption)(new AlbumNameSortOption())
                , (SortOption)(new DateAddedSortOption()), (SortOption)(new DurationSortOption())
                , (SortOption)(new SizeSortOption())}));
    }

}
