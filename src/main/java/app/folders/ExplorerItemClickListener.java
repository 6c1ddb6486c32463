package app.folders;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.FileExplorer;

import adapter.BaseListAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Kind 0 of app.folders.ClickListener, moved out of it so FileExplorerAdapter does not wait for
 * the artist list it also serves: a tap on an explorer row goes to the adapter's onItemClick.
 */
public final class ExplorerItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;

    public ExplorerItemClickListener(BaseListAdapter view, int position, int type) {
        this.target = view;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
                FileExplorerAdapter this$0;
                int position;
                {
                    this$0 = (FileExplorerAdapter) target;
                    // Uses the position captured when the listener was created, not the holder's
                    // position at click time.
                    position = this.position;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Function1<? super FileExplorer, Unit> callback = this$0.onItemClick;
                    // With no click handler set, the click is ignored.
                    if (callback != null) {
                        FileExplorer data = (FileExplorer) this$0.getData(position);
                        Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
                        callback.invoke(data);
                    }
                }
    }
}
