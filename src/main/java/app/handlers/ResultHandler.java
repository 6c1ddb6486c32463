package app.handlers;

import app.genre.ui.GenreDetailFragment;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/**
 * Kind 5, the only one called: a GenreDetailFragment's songs (already in the genre song sort),
 * shown in its list and its songs header.
 */
public final class ResultHandler implements Consumer<List<Song>> {
    private final GenreDetailFragment fragment;

    public ResultHandler(GenreDetailFragment fragment, int kind) {
        if (kind != 5) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.fragment = fragment;
    }

    @Override
    public void accept(List<Song> songs) {
        SortStatus sort = fragment.getSortStatus();
        fragment.getSongAdapter().setSortKey(sort != null ? sort.key : null);
        fragment.getSongAdapter().setData(songs);
        fragment.getSongAdapter().loadBannerAd(fragment.getActivity());
        if (fragment.getSortHeaderAdapter() != null) {
            fragment.getSortHeaderAdapter().setData(songs);
        }
    }
}
