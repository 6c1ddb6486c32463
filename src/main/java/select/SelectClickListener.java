package select;

import android.view.View;

/**
 * Click listener of a selectable row. Kind 2 (SortSelectionItemView): a tap selects the row,
 * which runs the row's selected listener.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final View target;
    public final int kind;

    public SelectClickListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        target.setSelected(true);
    }
}
