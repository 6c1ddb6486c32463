/*
 * Lays out a RecyclerView list as an optional header, then the playlists held by BaseListAdapter,
 * then any number of footer views. Each position is shifted by the header count in
 * getItemViewType, getData and getItemId, and footers come after the data. The caller supplies the
 * header and footer views, which are wrapped in plain holders, while playlist rows get a
 * PlaylistItemView. Stable ids are on, so every row needs its own id.
 */
package app.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.components.PlaylistItemView;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.PlayList;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends BaseListAdapter {

    public PlaylistAdapter() {
        // With stable ids, RecyclerView matches rows across notifyDataSetChanged by the values
        // getItemId below supplies.
        this.setHasStableIds(true);
    }

    /** View types of the header (one at most) and the footers (FOOTER_TYPE + index). */
    static final int HEADER_TYPE = 100_000;
    static final int FOOTER_TYPE = 200_000;

    private View headerView;
    private final List<View> footerViews = new ArrayList<>();

    /** Shows view above the playlists (null: none). */
    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        // Only the current header is removed; a different view or null changes nothing.
        if (view != null && view == headerView) {
            setHeaderView(null);
        }
    }

    /** Adds view below the playlists. */
    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        // Notifies only when the view was in the list, and List.remove drops just the first match
        // if a view was added twice.
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getDataCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return HEADER_TYPE;
        }
        int footer = position - headerCount() - getDataCount();
        // Example: with a header and 3 playlists, position 0 is HEADER_TYPE, positions 1 to 3 are
        // type 0, and position 4 is FOOTER_TYPE + 0, the first footer.
        return footer >= 0 ? FOOTER_TYPE + footer : 0;
    }

    /** The playlist at an adapter position (after the header). */
    @Override
    public Object getData(int position) {
        return super.getData(position - headerCount());
    }

    /** Redraws the row of this playlist (matched by id), e.g. after its songs changed. */
    public void notifyItem(PlayList playlist) {
        for (int index = 0; index < getDataCount(); index++) {
            if (((PlayList) data.get(index)).id == playlist.id) {
                // The header offset is added to reach the adapter position, and every playlist
                // with a matching id is notified, not just the first.
                notifyItemChanged(headerCount() + index);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            View view = viewType == HEADER_TYPE ? headerView : footerViews.get(viewType - FOOTER_TYPE);
            // A view can have only one parent, so a header or footer view is taken out of any old
            // parent before a new holder wraps it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final Context context = parent.getContext();

        final var view = new PlaylistItemView(context, null, 2);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer holders keep the content their caller built and are not bound.
        if (!(viewHolder instanceof PlaylistViewHolder)) {
            return;
        }
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        Object data = this.getData(position);
        PlayList playlist = (PlayList) data;
        holder.playlistView.setData(playlist);
    }

    @Override
    public long getItemId(int position) {
        // Header and footers take negative ids from their view types; playlists keep their own id.
        int viewType = getItemViewType(position);
        if (viewType >= HEADER_TYPE) {
            // Example: the header gets -100000 and the second footer gets -200001.
            return -viewType;
        }
        return ((PlayList) getData(position)).id;
    }

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public final PlaylistItemView playlistView;

        public PlaylistViewHolder(PlaylistItemView view) {
            super(view);
            this.playlistView = view;
        }
    }

}
