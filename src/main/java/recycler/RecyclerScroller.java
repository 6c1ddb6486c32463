package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list so that a row shows. */
public final class RecyclerScroller {
    private RecyclerScroller() {
    }

    public static void scrollTo(int position, RecyclerView list) {
        list.scrollToPosition(position);
    }
}
