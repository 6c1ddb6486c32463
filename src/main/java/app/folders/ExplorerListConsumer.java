package app.folders;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 4 of app.config.UiCallback, moved out of it so FileExplorerFragment does not wait for the
 * other screens UiCallback serves: shows the listed items.
 */
public final class ExplorerListConsumer implements Consumer {
    public final Object captured;

    public ExplorerListConsumer(Object captured, int kind) {
        this.captured = captured;
    }

    @Override
    public void accept(Object obj) {
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.captured;
                List list = (List) obj;
                int explorerMode = FileExplorerFragment.DEFAULT_MODE;
                fileExplorerFragment.getAdapter().K(list);
                return;
    }
}
