/*
 * Base list adapter for pick-several screens that keeps the user's selection in a map keyed by
 * item id. Subclasses supply each item's id and a full id-to-item map. refreshData copies that map
 * into the selection as a select-all, and clearData empties it. Each bound row gets a
 * ChooseItemClickListener that toggles the row in the map. Every change is reported to the
 * optional DataChangeListener and redraws the list through the a observer.
 */
package app.search3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseListAdapter;

public abstract class BasicManagerAdapter<D> extends BaseListAdapter<D> {
    /**
     * Current selection keyed by item id. Because it is a LinkedHashMap, getSelectedItems returns
     * items in insertion order, which after refreshData is the iteration order of getItemMap.
     */
    public final LinkedHashMap<Long, D> chooseMap = new LinkedHashMap<>();
    public final DataChangeListener<D> listener;
    /**
     * Search text stored by SearchTextWatcher before it redraws the list; it starts empty.
     */
    public String query = "";

    public abstract long getItemId(D item);

    public abstract Map<Long, D> getItemMap();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolderCompat(viewHolder, i);
    }

    public void setItems(List<? extends D> items) {
        setData(items);
    }

    /** Redraws the rows (the selection marks follow chooseMap). */
    public void refresh() {
        this.a.b();
    }

    public D getItem(int position) {
        return getData(position);
    }

    public void onBindViewHolderCompat(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindItem(getItem(i));
        // A fresh listener is attached on every bind so that it captures the position and holder
        // of this binding.
        holder.itemView.setOnClickListener(new ChooseItemClickListener(this, i, holder));
    }

    /**
     * Replaces the selection with every item from getItemMap, then reports the adapter's full data
     * list, not the selection map, to the listener.
     */
    public final void refreshData() {
        this.chooseMap.clear();
        this.chooseMap.putAll(getItemMap());
        DataChangeListener<D> dataChangeListener = this.listener;
        if (dataChangeListener != null) {
            List<D> data = this.data;
            dataChangeListener.onChanged(data);
        }
        // notifies the observers that the data set changed
        this.a.b();
    }

    public final void clearData() {
        this.chooseMap.clear();
        DataChangeListener<D> dataChangeListener = this.listener;
        if (dataChangeListener != null) {
            // Reports an empty list so observers see a cleared selection.
            List emptyList = Collections.emptyList();
            dataChangeListener.onChanged(emptyList);
        }
        this.a.b();
    }

    /** The adapter's observers under their R8 name: a.b() = notifyDataSetChanged(). */
    public final Observers a = new Observers();

    public final class Observers {
        public void b() {
            notifyDataSetChanged();
        }
    }

    public BasicManagerAdapter(DataChangeListener<D> listener) {
        this.listener = listener;
    }

    /**
     * Returns a new list built from the map's current values, so a later toggle does not change a
     * list already handed out.
     */
    public final List<D> getSelectedItems() {
        Collection<D> values = this.chooseMap.values();
        return CollectionsKt.toList(values);
    }

    public abstract static class ViewHolder<D> extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public abstract void bindItem(D item);
    }

    public interface DataChangeListener<D> {
        void onChanged(List<? extends D> list);
    }
}
