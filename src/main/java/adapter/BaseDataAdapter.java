package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of the album and artist pages: a {@link BaseListAdapter} that can show header
 * views above its items and knows the sort key of its list.
 */
public abstract class BaseDataAdapter<D> extends BaseListAdapter<D> {
    /** The field the list is sorted by (a SortStatus key); subclasses read it when binding rows. */
    public String sortKey;

    /** Header views shown above the items, in their own adapter put in front of this one. */
    private final HeaderRows headerRows = new HeaderRows();
    private RecyclerView recyclerView;

    public void setItems(List<? extends D> items) {
        setData(items);
    }

    public D getItem(int position) {
        return getData(position);
    }

    /** Adds a view above the items; it scrolls with the list. */
    public void addHeader(View header) {
        if (header == null || headerRows.views.contains(header)) {
            return;
        }
        headerRows.views.add(header);
        headerRows.notifyItemInserted(headerRows.views.size() - 1);
        showHeaders();
    }

    public void removeHeader(View header) {
        int index = headerRows.views.indexOf(header);
        if (index >= 0) {
            headerRows.views.remove(index);
            headerRows.notifyItemRemoved(index);
        }
    }

    public void addHeaderView(View header) {
        addHeader(header);
    }

    public void removeHeaderView(View header) {
        removeHeader(header);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (!headerRows.views.isEmpty()) {
            recyclerView.post(this::showHeaders);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    /** Once there are headers and this adapter is on a RecyclerView, the headers go in front. */
    private void showHeaders() {
        RecyclerView list = recyclerView;
        if (list != null && list.getAdapter() == this && !headerRows.views.isEmpty()) {
            list.setAdapter(new ConcatAdapter(headerRows, this));
        }
    }

    /** One row per header view; each view is its own view type, so a holder keeps its view. */
    static final class HeaderRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<View> views = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(views.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (View view : views) {
                if (System.identityHashCode(view) == viewType) {
                    return new RecyclerView.ViewHolder(view) {
                    };
                }
            }
            throw new IllegalStateException("No header view of type " + viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
