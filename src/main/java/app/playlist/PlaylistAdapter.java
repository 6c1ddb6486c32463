package app.playlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.components.PlaylistItemView;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.PlayList;

public final class PlaylistAdapter extends BaseListAdapter {

    public PlaylistAdapter() {
        // With stable ids, RecyclerView matches items across updates by getItemId.
        this.setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final Context context = parent.getContext();

        final var view = new PlaylistItemView(context, null, 2);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        // The data at each position must be a PlayList, or the cast throws.
        Object data = this.getData(position);
        PlayList playlist = (PlayList) data;
        holder.playlistView.setData(playlist);
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an item that moves to another position gets a new id.
        return position;
    }

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public final PlaylistItemView playlistView;

        public PlaylistViewHolder(PlaylistItemView view) {
            super(view);
            this.playlistView = view;
        }
    }

}
