/*
 * Switches a RecyclerView and a placeholder view on each adapter change, depending on whether the
 * adapter holds any data. A BaseListAdapter is counted by getDataCount. A ConcatAdapter is counted
 * by summing its children, using getDataCount for BaseListAdapter children and getItemCount for
 * the rest. Any other adapter is counted by getItemCount.
 */
package app.player.tasks;

import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import adapter.BaseListAdapter;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final View emptyView;
    public final RecyclerView.Adapter adapter;
    public final View placeholderView;
    public final RecyclerView recyclerView;

    @Override
    public void onChanged() {
        // i stays 1 while the list is empty and becomes 0 once a nonzero count is found.
        int i = 1;
        View view = this.emptyView;
        // emptyView is hidden on every change, whatever the count.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        RecyclerView.Adapter adapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(adapter2, "adapter");
        if (adapter2 instanceof BaseListAdapter) {
            if (((BaseListAdapter<?>) adapter2).getDataCount() != 0) {
                i = 0;
            }
        } else if (adapter2 instanceof ConcatAdapter) {
            int i2 = 0;
            int size = ((ConcatAdapter) adapter2).getAdapters().size();
            for (int i3 = 0; i3 < size; i3++) {
                RecyclerView.Adapter<?> adapter3 = (RecyclerView.Adapter<?>) ((ConcatAdapter) adapter2).getAdapters().get(i3);
                if (adapter3 instanceof BaseListAdapter) {
                    i2 += ((BaseListAdapter<?>) adapter3).getDataCount();
                } else {
                    i2 += ((RecyclerView.Adapter<?>) adapter3).getItemCount();
                }
            }
            // For example, children with 0 and 2 items give 2, so the list is shown.
            if (i2 != 0) {
                i = 0;
            }
        } else {
            if (((RecyclerView.Adapter<?>) adapter2).getItemCount() != 0) {
                i = 0;
            }
        }
        View view2 = this.placeholderView;
        // With no placeholder the list is always shown, even when empty; with one, exactly one of
        // the two views is visible.
        if (view2 != null) {
            if (i != 0) {
                view2.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                return;
            }
            view2.setVisibility(View.GONE);
        }
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public EmptyStateObserver(View view, RecyclerView.Adapter adapter2, View view2, RecyclerView recyclerView2) {
        super();
        this.emptyView = view;
        this.adapter = adapter2;
        this.placeholderView = view2;
        this.recyclerView = recyclerView2;
    }
}
