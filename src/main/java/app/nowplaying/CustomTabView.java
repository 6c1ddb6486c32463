/*
 * A tab header for the now playing tabs. It inflates a layout with one title TextView and starts
 * that title bold in the primary text colour. Callers can then change the title, switch its colour
 * between selected and unselected, and show or hide an icon after the title.
 */
package app.nowplaying;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.R;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewNowplayingTabsCustomBinding;

public final class CustomTabView extends LinearLayout {
    public final ViewNowplayingTabsCustomBinding views;

    public CustomTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        LayoutInflater.from(getContext()).inflate(R.layout.view_nowplaying_tabs_custom, this);
        TextView titleView = ViewBindings.findChildViewById(this, R.id.tv_title);
        // Inflation must have produced tv_title; otherwise construction fails with the resource
        // name in the message.
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.tv_title)));
        }
        this.views = new ViewNowplayingTabsCustomBinding(this, titleView);
        this.views.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_primary));
        this.views.titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * True puts the lyrics-loaded icon at the end of the title at its own size; false clears all
     * four compound drawables of the title.
     */
    public final void setLyricsLoader(boolean z) {
        if (z) {
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_lyrics_loaded);
            this.views.titleView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, icon, (Drawable) null);
            return;
        }
        this.views.titleView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    /**
     * Called by TabSelectionListener: the primary colour when selected and the secondary colour
     * otherwise.
     */
    public final void setTabSelected(boolean selected) {
        this.views.titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.txt_color_primary : R.color.txt_color_secondary));
    }

    public final void setTabTitle(int resId) {
        this.views.titleView.setText(resId);
    }

    public final void setTabTitle(CharSequence sequence) {
        // A null title throws before any text is set.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.views.titleView.setText(sequence);
    }
}
