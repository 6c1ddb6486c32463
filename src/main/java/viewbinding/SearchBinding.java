/*
 * Inflates the search screen and finds its query field, icon and result pager by id; the private
 * constructor leaves inflate as the only way to build it. viewpager is typed as a plain View, so
 * callers must cast it before using it as a pager.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import musicplayer.mp3player.playmusic.R;

/** Views of activity_search: the query field, its search/clear icon and the result pages. */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final View viewpager;

    private SearchBinding(LinearLayout rootView, EditText searchInput, ImageView searchIcon, View viewpager) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root itself. The LinearLayout
        // cast assumes the layout's root type.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_search, null, false);
        // An id that is not in the layout gives a null field instead of an exception.
        return new SearchBinding(root, ViewBindings.findChildViewById(root, R.id.search_input),
                ViewBindings.findChildViewById(root, R.id.search_icon), ViewBindings.findChildViewById(root, R.id.viewpager));
    }
}
