/*
 * Binds an already-inflated sortable list view, holding its count, manager icon, list, sort icon
 * and title as typed fields. bind finds the five children in a fixed order and throws on the first
 * one missing, naming it. Because nothing is inflated or attached, the caller controls where the
 * view lives.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import musicplayer.mp3player.playmusic.R;

public final class SortableListBinding {
    public final View rootView;
    public final TextView countView;
    public final ImageView managerView;
    public final RecyclerView recyclerView;
    public final ImageView sortView;
    public final TextView titleView;

    public SortableListBinding(View view, TextView textView, ImageView imageView, RecyclerView recyclerView2, ImageView imageView2, TextView textView2) {
        this.rootView = view;
        this.countView = textView;
        this.managerView = imageView;
        this.recyclerView = recyclerView2;
        this.sortView = imageView2;
        this.titleView = textView2;
    }

    /**
     * The root is kept as a plain View with no cast, so any root element type works.
     */
    public static SortableListBinding bind(View view) {
        // i holds the id being looked up. For example, a missing sort icon leaves i at R.id.sort
        // for the message.
        int i = R.id.count;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.count);
        if (textView != null) {
            i = R.id.manager;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.manager);
            if (imageView != null) {
                i = R.id.recyclerview;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
                if (recyclerView2 != null) {
                    i = R.id.sort;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.sort);
                    if (imageView2 != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView2 != null) {
                            // Reached only when all five lookups succeed.
                            return new SortableListBinding(view, textView, imageView, recyclerView2, imageView2, textView2);
                        }
                    }
                }
            }
        }
        // Reports the full resource name of the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
