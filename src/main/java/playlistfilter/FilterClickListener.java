package playlistfilter;

import android.view.View;

import app.ui.components.PlaylistFilterView;

/** A tap on a playlist-filter row: the row's playlist (null for all songs) goes to the view's listener. */
public final class FilterClickListener implements View.OnClickListener {
    public final PlaylistFilterView view;
    public final int position;

    public FilterClickListener(PlaylistFilterView view, int position, int kind) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onPlaylistClick(view.items.get(position));
        }
    }
}
