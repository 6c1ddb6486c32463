/*
 * Click handler shared by two list adapters and chosen by type. Type 0 casts target to
 * FileExplorerAdapter and passes the item at the stored position to its onItemClick callback. Any
 * other type casts target to ArtistAdapter and opens ArtistMoreDialog for the artist at that
 * position. The position is fixed when the listener is built, so FileExplorerAdapter builds a
 * fresh listener on every bind.
 */
package app.folders;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.FileExplorer;

import adapter.BaseListAdapter;
import app.artists.ArtistAdapter;
import app.moreactions.ArtistMoreDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    /**
     * type must match the adapter passed in; a mismatch shows up only on click, as a
     * ClassCastException from the cast.
     */
    public ClickListener(BaseListAdapter view, int position, int type) {
        this.type = type;
        this.target = view;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FileExplorerAdapter this$0;
                int position;
                {
                    this$0 = (FileExplorerAdapter) target;
                    position = this.position;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Function1<? super FileExplorer, Unit> callback = this$0.onItemClick;
                    // With no callback set, the click is ignored.
                    if (callback != null) {
                        FileExplorer data = (FileExplorer) this$0.getData(position);
                        Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
                        callback.invoke(data);
                    }
                    break;
                }
            default:
                ArtistAdapter this$1;
                int position1;
                {
                    this$1 = (ArtistAdapter) target;
                    position1 = this.position;
                    Intrinsics.checkNotNullParameter(this$1, "this$0");
                    ArtistMoreDialog.show(view.getContext(), (Artist) this$1.getData(position1));
                    break;
                }
        }
    }
}
