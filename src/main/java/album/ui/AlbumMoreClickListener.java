package album.ui;

import android.view.View;

import app.adapter.BaseListAdapter;
import app.moreactions.AlbumMoreDialog;
import app.util2.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Album;

/**
 * Opens the more-actions dialog for the album at the stored position, then logs the
 * Library/Albums_More event.
 */
public final class AlbumMoreClickListener implements View.OnClickListener {

    public final AlbumListAdapter adapter;

    /**
     * Captured when the row is bound. The click reads whatever album sits at this index at that
     * moment.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        BaseListAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        AlbumMoreDialog.show(view.getContext(), (Album) adapter.getData(position));
        AppLogger.logEvent("Library", "Albums_More");
    }

    public AlbumMoreClickListener(AlbumListAdapter albumListAdapter, int position) {
        this.adapter = albumListAdapter;
        this.position = position;
    }
}
