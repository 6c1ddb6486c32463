package app.folders;

import android.view.View;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.FileExplorer;

import adapter.BaseListAdapter;
import app.artists.ArtistAdapter;
import app.moreactions.ArtistMoreDialog;
import callback.OneArgFunction;
import core.UnitValue;

/**
 * One click listener for two adapters, chosen by type. Type 0 requires a FileExplorerAdapter
 * target; any other type casts target to ArtistAdapter, so a mismatched pair throws
 * ClassCastException on click.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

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
                    // Uses the position captured when the listener was created, not the holder's
                    // position at click time.
                    position = this.position;
                    gy.h(this$0, "this$0");
                    OneArgFunction<? super FileExplorer, UnitValue> callback = this$0.onItemClick;
                    // With no click handler set, the click is ignored.
                    if (callback != null) {
                        FileExplorer data = (FileExplorer) this$0.getData(position);
                        gy.f(data, "getData(position)");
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
                    gy.h(this$1, "this$0");
                    // Opens the artist action dialog for the item at the captured position.
                    ArtistMoreDialog.show(view.getContext(), (Artist) this$1.getData(position1));
                    break;
                }
        }
    }
}
