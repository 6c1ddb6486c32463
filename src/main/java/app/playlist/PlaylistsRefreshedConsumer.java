package app.playlist;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/** A pull on the Playlists page read the playlists again: shown with the list's entrance animation. */
public final class PlaylistsRefreshedConsumer implements Consumer<List> {
    public final PlaylistFragment fragment;

    public PlaylistsRefreshedConsumer(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List playlists) {
        fragment.showPlaylists(playlists, true);
    }
}
