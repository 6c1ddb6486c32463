/*
 * Handles a click on an artist row's more button: it takes the Artist at the stored position from
 * the adapter, opens ArtistMoreDialog with the clicked view's Context and logs a Library event.
 */
package artist.ui;

import android.view.View;

import app.util2.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Artist;

import app.moreactions.ArtistMoreDialog;

public final class ArtistMoreListener implements View.OnClickListener {
    public final ArtistListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ArtistListAdapter artistListAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(artistListAdapter, "this$0");
        // The item is cast to Artist, so the adapter's data at this index must be an Artist or a
        // ClassCastException is thrown.
        ArtistMoreDialog.show(view.getContext(), (Artist) artistListAdapter.getData(i));
        AppLogger.logEvent("Library", "Artists_More");
    }

    public ArtistMoreListener(ArtistListAdapter artistListAdapter, int i) {
        this.adapter = artistListAdapter;
        this.position = i;
    }
}
