package app.scan;

import android.view.View;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Directory;

import java.util.Collection;
import java.util.LinkedHashMap;

import app.moreactions.AlbumMoreDialog;
import app.ui.search.AlbumAdapter;

public final class ScanItemClickListener implements View.OnClickListener {
    public final int mode;

    public final Object adapter;
    public final int position;
    public ScanItemClickListener(BaseListAdapter baseListAdapter, int i, int mode) {
        this.mode = mode;
        this.adapter = baseListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default:
                AlbumAdapter albumAdapter = (AlbumAdapter) this.adapter;
                int position = this.position;
                AlbumMoreDialog.show(view.getContext(), (Album) albumAdapter.getItem(position));
                return;

        }
    }
}
