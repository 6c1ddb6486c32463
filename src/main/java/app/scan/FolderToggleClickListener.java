package app.scan;

import android.view.View;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.Directory;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Kind 0 of app.scan.ScanItemClickListener, moved out of it so the scan folder list does not wait
 * for the album list it also serves: a tap on a folder row chooses it or leaves it out.
 */
public final class FolderToggleClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;

    public FolderToggleClickListener(BaseListAdapter baseListAdapter, int i, int mode) {
        this.adapter = baseListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
                // Toggle the clicked directory in the selection
                DirectoryAdapter directoryAdapter = (DirectoryAdapter) this.adapter;
                int i = this.position;
                Directory item = (Directory) directoryAdapter.getItem(i);
                LinkedHashMap<Long, Directory> map = directoryAdapter.chosenDirectories;
                if (map.containsKey(directoryAdapter.getDirectoryKey(item))) {
                    map.remove(directoryAdapter.getDirectoryKey(item));
                } else {
                    map.put(directoryAdapter.getDirectoryKey(item), item);
                }
                directoryAdapter.notifyItemRangeChanged(directoryAdapter.getHeaderCount() + i, 1, null);
                DirectoryAdapter.SelectionListener<Directory> selectionListener = directoryAdapter.listener;
                if (selectionListener != null) {
                    Collection<Directory> values = map.values();
                    selectionListener.onSelectionChanged(kotlin.collections.CollectionsKt.toList(values));
                    return;
                }
                return;
    }
}
