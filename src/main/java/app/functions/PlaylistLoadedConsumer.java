package app.functions;

import app.image.ImageLoader;
import app.playlist.PlaylistHeaderView;
import app.playlist.SongsFragment;
import com.bumptech.glide.Glide;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 9 of app.callbacks.ActionDispatcher, moved out of it so SongsFragment does not wait for
 * the other screens ActionDispatcher serves: shows the loaded playlist on its page.
 */
public final class PlaylistLoadedConsumer implements Consumer<PlayList> {
    private final SongsFragment fragment;

    public PlaylistLoadedConsumer(SongsFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PlayList playList) {
        SongsFragment songsFragment = this.fragment;
        songsFragment.playList = playList;
        String name = playList.name;
        Intrinsics.checkNotNullExpressionValue(name, "playList.name");
        songsFragment.setTitleText(name);
        PlaylistHeaderView playlistHeaderView = songsFragment.headerView;
        // The header view may not exist yet. The playlist is still stored and given to the
        // adapter either way.
        if (playlistHeaderView != null) {
            playlistHeaderView.setData(playList);
        }
        songsFragment.getSongsAdapter().setSource(songsFragment.playList);
        Glide.with(songsFragment).asBitmap().load(playList).apply(ImageLoader.getRequestOptions(playList)).into(songsFragment.createCoverTarget(-1, -1));
    }
}
