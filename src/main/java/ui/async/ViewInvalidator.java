/*
 * Invalidates the holder's RecyclerView when run, and does nothing when the reference yields null.
 */
package ui.async;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewInvalidator implements Runnable {
    public final SectionListHolder owner;

    public ViewInvalidator(SectionListHolder self){
        this.owner = self;
    }

    @Override
    public final void run() {
        // The view is looked up at run time, not at construction.
        RecyclerView recyclerView = (RecyclerView)owner.recyclerViewRef.get();
        if (recyclerView != null) {
            recyclerView.invalidate();
        }

    }
}
