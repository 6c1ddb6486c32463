package app.ui.search;

import android.view.View;

import app.moreactions.AlbumMoreDialog;
import dev.android.player.framework.data.model.Album;

/**
 * The AlbumAdapter kind of app.scan.ScanItemClickListener, moved out of it beside the adapter: the
 * more button opens the album action dialog.
 */
public final class AlbumMoreClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;

    public AlbumMoreClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
                AlbumAdapter albumAdapter = (AlbumAdapter) this.adapter;
                int position = this.position;
                AlbumMoreDialog.show(view.getContext(), (Album) albumAdapter.getItem(position));
    }
}
