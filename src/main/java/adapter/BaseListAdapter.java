package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of D: one row per item unless a subclass adds rows (it then maps
 * positions in getData / getItemAt and counts them in getItemCount).
 */
public abstract class BaseListAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<D> data = new ArrayList<>();

    /** Key of the sort the list is shown under (null when unsorted). */
    public String sortKey;

    /** Replaces the items and redraws the list. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setData(List<? extends D> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void submitList(List<? extends D> items) {
        setData(items);
    }

    public List<D> getItems() {
        return data;
    }

    public D getData(int position) {
        return data.get(position);
    }

    /** The item at an adapter position, null outside the list. */
    public Object getItemAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** getDataCount under the name the multi-select pages call. */
    public int dataCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Drops the item from the list (a folder whose songs a more sheet deleted). */
    public void removeItem(Object item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /** A folder a more sheet hid: it leaves the list like a deleted one. */
    public void onDirectoryChanged(Object directory) {
        removeItem(directory);
    }
}
