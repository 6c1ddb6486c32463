package app.ui.components;

import kotlin.jvm.functions.Function0;

/** Makes the playlist filter's list adapter (PlaylistFilterView.adapter). */
public final class HolderFactory implements Function0<PlaylistFilterView.PlaylistAdapter> {
    public final PlaylistFilterView view;

    public HolderFactory(PlaylistFilterView view) {
        this.view = view;
    }

    @Override
    public PlaylistFilterView.PlaylistAdapter invoke() {
        return view.new PlaylistAdapter();
    }
}
