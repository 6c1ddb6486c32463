/*
 * Looks each loaded FileExplorer up in the adapter's data as it stands at delivery and notifies
 * just that position, so no other row is rebound.
 */
package app.folders;

import io.reactivex.rxjava3.functions.Consumer;

import dev.android.player.framework.data.model.FileExplorer;

/** An explorer item finished loading (children counted, audio found): its row is redrawn. */
public final class ExplorerItemLoadedConsumer implements Consumer {
    public final FileExplorerFragment fragment;

    public ExplorerItemLoadedConsumer(FileExplorerFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object loaded) {
        FileExplorerAdapter adapter = fragment.getAdapter();
        int index = adapter.data.indexOf((FileExplorer) loaded);
        // indexOf matches by equals; -1 means the item is gone.
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}
