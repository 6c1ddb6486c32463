package sortdialog;

import com.google.android.gms.internal.ads.re0;

import java.util.List;

public final class PlaylistSortOrders implements SortOrderProvider {

    @Override
    public List<SortOption> getSortOrders() {
        // Playlist order puts the time added to the playlist first, then the song fields.
        return re0.n((SortOption[])(new SortOption[]{
                (SortOption)(new PlaylistAddTimeSortOption()), (SortOption)(new TitleSortOption())
                , (SortOption)(new ArtistSortOption()), (SortOption)(new AlbumNameSortOption())
                , (SortOption)(new DateAddedSortOption()), (SortOption)(new DurationSortOption())
                , (SortOption)(new SizeSortOption())}));
    }

}
