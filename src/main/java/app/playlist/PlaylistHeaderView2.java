/*
 * Inflates the playlist header layout into this LinearLayout, finds its add button, count text and
 * more button, and wires their clicks. setCount stores a number and shows it as a plural playlist
 * label. Menu item clicks are handed to a Kotlin function set through setMenuItemClick. The
 * binding is created only in the constructor, which throws if any of the three views is missing.
 */
package app.playlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.wm0;

import binding.PlaylistHeaderBinding;

import kotlin.jvm.functions.Function1;

import musicplayer.mp3player.playmusic.R;

import unnamed.ActionClickListener;

import androidx.viewbinding.ViewBindings;

/**
 * Header above the playlists with an add button, the playlist count and a "more" button.
 */
public final class PlaylistHeaderView2 extends LinearLayout implements MenuItem.OnMenuItemClickListener {
    /**
     * Set to 0 in the static block at the end of the class.
     */
    public static final int INITIAL_COUNT;
    public final PlaylistHeaderBinding binding;
    /**
     * Stays null until setMenuItemClick is called; until then onMenuItemClick reports every item
     * as handled.
     */
    public Function1<? super MenuItem, Boolean> menuItemClickListener;

    public PlaylistHeaderView2(Context context) {
        this(context, null, 0);
    }

    public PlaylistHeaderView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, null);
        LayoutInflater.from(getContext()).inflate(R.layout.view_header_playlist, this);

        // Each lookup sets id before searching, so if a view is missing, the throw below names the
        // one that was not found.
        int id = musicplayer.mp3player.playmusic.R.id.add;
        ImageView addView1 = (ImageView) ViewBindings.findChildViewById(this, id);
        if (addView1 != null) {
            id = R.id.count;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(this, id);
            if (textView1 != null) {
                id = R.id.more;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, id);
                if (imageView != null) {
                    PlaylistHeaderBinding headerBinding = new PlaylistHeaderBinding(this, addView1, textView1, imageView);
                    this.binding = headerBinding;
                    // Fills the parent's width and wraps the content's height.
                    this.setLayoutParams(new LayoutParams(-1, -2));
                    imageView = (ImageView) this.binding.more;
                    imageView.setOnClickListener(new ActionClickListener(this, 7));
                    addView1 = (ImageView) this.binding.add;
                    // The add button uses the one shared AddTracksClickListener.INSTANCE instead
                    // of a listener tied to this view.
                    addView1.setOnClickListener(AddTracksClickListener.INSTANCE);
                    // Returning here skips the throw, which is reached only when a required child
                    // view is missing.
                    return;
                }
            }
        }

        String resourceName = this.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        Function1<? super MenuItem, Boolean> listener = this.menuItemClickListener;
        boolean handled;
        if (listener != null) {
            // The function's Boolean is unboxed, so the function must not return null.
            handled = ((Boolean) listener.invoke(item)).booleanValue();
        } else {
            handled = true;
        }

        return handled;
    }

    /** The count last shown. */
    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(final int count) {
        this.count = count;
        TextView countView = (TextView) this.binding.count;
        // The stored value is what getCount returns, and the label is built from
        // R.plurals.NPlaylist for that count.
        countView.setText(wm0.j(this.getContext(), R.plurals.NPlaylist, count));
    }

    public final void setMenuItemClick(final Function1<? super MenuItem, Boolean> listener) {
        this.menuItemClickListener = listener;
    }

    static {
        INITIAL_COUNT = 0;
    }

}
