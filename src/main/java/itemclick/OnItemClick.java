package itemclick;

import androidx.recyclerview.widget.RecyclerView;

/** Told which adapter position of a RecyclerView was tapped. */
public interface OnItemClick {
    void onItemClick(RecyclerView parent, int position);
}
