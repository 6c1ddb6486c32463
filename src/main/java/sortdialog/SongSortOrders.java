package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public final class SongSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // The list order is the order in which the options are offered: track, title, date added,
        // duration, size.
        return re0.n(
                (SortOption[])(new SortOption[]{(SortOption)(new TrackSortOption())
                        , (SortOption)(new TitleSortOption()), (SortOption)(new DateAddedSortOption())
                        , (SortOption)(new DurationSortOption()), (SortOption)(new SizeSortOption())}));
    }

}
