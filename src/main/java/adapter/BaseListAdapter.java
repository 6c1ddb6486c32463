package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of D: one row per item unless a subclass adds rows (it then maps
 * positions in getData / getItemAt and counts them in getItemCount). Header views (addHeader) come
 * first, each with its own view type (HEADER_VIEW_TYPE - index): a subclass that overrides
 * getItemViewType / onCreateViewHolder / onBindViewHolder hands header positions and types to
 * these (isHeaderPosition, createHeaderHolder).
 */
public abstract class BaseListAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER_VIEW_TYPE = -1000;

    public final List<D> data = new ArrayList<>();
    protected final List<View> headers = new ArrayList<>();
    /** The field the rows are sorted by (a SortStatus key); rows may show it. */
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

    public void setItems(List<? extends D> items) {
        setData(items);
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void addHeader(View header) {
        if (header != null && !headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    /** The only header from now on (null: none). */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setHeader(View header) {
        headers.clear();
        if (header != null) {
            headers.add(header);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void removeHeader(View header) {
        if (headers.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headers.size();
    }

    /** The view type of the row at an adapter position. */
    public int getItemType(int position) {
        return getItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? HEADER_VIEW_TYPE - position : 0;
    }

    /** The holder of a header's view type, null for any other type. */
    public RecyclerView.ViewHolder createHeaderHolder(int viewType) {
        int index = HEADER_VIEW_TYPE - viewType;
        if (index < 0 || index >= headers.size()) {
            return null;
        }
        View header = headers.get(index);
        // A header recreated list (e.g. the page's view came back) may still sit in the old one.
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        return new RecyclerView.ViewHolder(header) {
        };
    }

    public List<D> getItems() {
        return data;
    }

    /** The item at an adapter position (after the headers). */
    public D getData(int position) {
        return data.get(position - headers.size());
    }

    /** The item at an adapter position, null on a header or outside the list. */
    public Object getItemAt(int position) {
        int index = position - headers.size();
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }
}
