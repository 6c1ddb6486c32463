/*
 * Click listener shared by the directory and album lists, with mode picking the branch and how the
 * adapter is cast. Mode 0, set by DirectoryAdapter, toggles the clicked directory in its selection
 * map, redraws that row and reports the selection. Any other mode treats the adapter as an
 * AlbumAdapter and opens the album more dialog for the clicked album.
 */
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
            case 0:
                // Toggle the clicked directory in the selection
                DirectoryAdapter directoryAdapter = (DirectoryAdapter) this.adapter;
                int i = this.position;
                // The position was captured when the row was bound, so it indexes the data as it
                // stood then.
                Directory item = (Directory) directoryAdapter.getItem(i);
                LinkedHashMap<Long, Directory> map = directoryAdapter.chosenDirectories;
                // Uses the same path-hash key as bind, so a removal clears the radio check when
                // the row is rebound.
                if (map.containsKey(directoryAdapter.getDirectoryKey(item))) {
                    map.remove(directoryAdapter.getDirectoryKey(item));
                } else {
                    map.put(directoryAdapter.getDirectoryKey(item), item);
                }
                // With a header count of 0 the row index equals the data index; only this one row
                // is redrawn.
                directoryAdapter.notifyItemRangeChanged(directoryAdapter.getHeaderCount() + i, 1, null);
                DirectoryAdapter.SelectionListener<Directory> selectionListener = directoryAdapter.listener;
                if (selectionListener != null) {
                    Collection<Directory> values = map.values();
                    // The listener gets a list copy of the values in insertion order, which here
                    // is the order the directories were selected.
                    selectionListener.onSelectionChanged(kotlin.collections.CollectionsKt.toList(values));
                    return;
                }
                return;

            default:
                AlbumAdapter albumAdapter = (AlbumAdapter) this.adapter;
                int position = this.position;
                AlbumMoreDialog.show(view.getContext(), (Album) albumAdapter.getItem(position));
                return;

        }
    }
}
