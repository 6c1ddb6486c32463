/*
 * Base RecyclerView adapter that stores a filter text, caps how many rows are shown and binds each
 * row by handing its item to the row's holder. Items go in through setItems and come out through
 * getItem, both delegating to BaseListAdapter, and subclasses supply holders that extend
 * ItemViewHolder.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import adapter.BaseListAdapter;

import java.util.List;

public abstract class FilterableAdapter<D> extends BaseListAdapter<D> {
    public String filterText = "";
    /**
     * Starts at Integer.MAX_VALUE so no cap applies until it is lowered.
     */
    public int maxItems = Integer.MAX_VALUE;

    public final void setFilterText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.filterText = text;
        // tells the adapter's observers that the data changed
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With maxItems 5 and 12 items, 5 rows show; with 3 items, all 3 show.
        return Math.min(this.maxItems, super.getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must extend ItemViewHolder, otherwise the cast below throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ItemViewHolder<D>) holder).bind(getItem(position));
    }

    public D getItem(int position) {
        return getData(position);
    }

    public void setItems(List<? extends D> items) {
        setData(items);
    }

    public abstract static class ItemViewHolder<D> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        public abstract void bind(D item);
    }
}
