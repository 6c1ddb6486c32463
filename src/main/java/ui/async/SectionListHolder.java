package ui.async;

import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * The section titles of a fast-scroll list: read from the adapter's SectionIndexer (SectionsUpdater
 * kind 0), after which the list is redrawn (ViewInvalidator).
 */
public final class SectionListHolder {
    public final WeakReference<RecyclerView> recyclerViewRef;
    public SectionIndexer sectionIndexer;
    public String[] sections;

    public SectionListHolder(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
        if (recyclerView.getAdapter() instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) recyclerView.getAdapter();
        }
    }

    public void onSectionsChanged() {
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView != null) {
            recyclerView.post(new ViewInvalidator(this));
        }
    }
}
