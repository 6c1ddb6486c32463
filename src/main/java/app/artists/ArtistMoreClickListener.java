package app.artists;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Artist;

import app.moreactions.ArtistMoreDialog;

/**
 * The ArtistAdapter kind of app.folders.ClickListener, moved out of it beside the adapter: the more
 * button opens the artist action dialog for the item at the captured position.
 */
public final class ArtistMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;

    public ArtistMoreClickListener(ArtistAdapter adapter, int position) {
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
                ArtistAdapter this$1;
                int position1;
                {
                    this$1 = (ArtistAdapter) target;
                    position1 = this.position;
                    Intrinsics.checkNotNullParameter(this$1, "this$0");
                    // Opens the artist action dialog for the item at the captured position.
                    ArtistMoreDialog.show(view.getContext(), (Artist) this$1.getData(position1));
                }
    }
}
