package app.ui.components;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppLogger;

/**
 * The default kind of {@link app.ui.click.MenuClickListener}, moved out of it so SongsHeaderView
 * does not wait for the other screens MenuClickListener serves: it wraps the header's sort
 * listener.
 */
public final class SongsSortClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SongsSortClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        // The click is logged and then forwarded with the same view.
        View.OnClickListener sortListener = (View.OnClickListener) this.target;
        Intrinsics.checkNotNullParameter(sortListener, "$listener");
        AppLogger.logEvent("Song_Details", "SortClick");
        sortListener.onClick(v);
    }
}
