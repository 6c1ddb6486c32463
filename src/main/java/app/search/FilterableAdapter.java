package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.gy;

import mh.BaseListAdapter;

public abstract class FilterableAdapter<D> extends BaseListAdapter<D, FilterableAdapter.ItemViewHolder<D>> {
    public String filterText = "";
    public int maxItems = Integer.MAX_VALUE;

    public final void setFilterText(String text) {
        gy.h(text, "text");
        this.filterText = text;
        // tells the adapter's observers that the data changed
        a.b();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at maxItems. With the default Integer.MAX_VALUE the whole list shows;
        // for example, maxItems 5 over 12 items shows 5 rows.
        return Math.min(this.maxItems, super.getItemCount());
    }

    @Override
    public void onBindViewHolder(FilterableAdapter.ItemViewHolder<D> holder, int position) {
        gy.h(holder, "holder");
        // getItem(position) stays in range because getItemCount never exceeds the underlying
        // count.
        holder.bind(getItem(position));
    }

    public abstract static class ItemViewHolder<D> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        public abstract void bind(D item);
    }
}
