/*
 * Adapts a list of playlists for a RecyclerView that puts any added header views above the
 * playlist rows and lets the user pick playlists by id. Adapter positions below the header count
 * belong to headers; getItem, getItemCount and getItemViewType shift by that count so the base
 * adapter sees list indices. Header types wrap the stored view, type -1 (special playlists) gets
 * SpecialPlaylistViewHolder and type 0 gets PlaylistViewHolder. Both holders read the shared
 * chooseMap to draw the radio icon, and updateSelection rebuilds that map against the current
 * data.
 */
package playlistmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import app.search3.BasicManagerAdapter;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.PlayList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import musicplayer.mp3player.playmusic.R;

import viewbinding.ItemManagerPlaylistBinding;

import androidx.viewbinding.ViewBindings;

public final class PlaylistAdapter extends BasicManagerAdapter<PlayList> {

    /**
     * Lets each holder implement only bind; the base adapter's bindItem call is forwarded to it
     * unchanged.
     */
    public abstract static class BaseViewHolder extends BasicManagerAdapter.ViewHolder<PlayList> {
        public BaseViewHolder(View view) {
            super(view);
        }

        public abstract void bind(PlayList data);

        @Override
        public void bindItem(PlayList item) {
            bind(item);
        }
    }

    /**
     * The listener receives the selection after updateSelection; the no-argument constructor
     * passes null, and updateSelection then skips the report.
     */
    public PlaylistAdapter(BasicManagerAdapter.DataChangeListener listener) {
        super(listener);
    }

    public PlaylistAdapter() {
        super(null);
    }

    /** The selected playlists in selection order, as an ArrayList (PlaylistSheetLoader parcels it). */
    public java.util.ArrayList<PlayList> getSelectedPlaylists() {
        // Copies into a new ArrayList, so callers that change the returned list leave the list
        // from getSelectedItems untouched.
        return new java.util.ArrayList<>(getSelectedItems());
    }

    /** The header checkbox's "select all": every playlist, special ones included. */
    public void selectAll() {
        refreshData();
    }

    public void clearSelection() {
        clearData();
    }

    /** Every row can be selected, so "all selected" means the selection covers the whole list. */
    public int getSelectableCount() {
        return getDataCount();
    }

    /**
     * Returns the playlist id, which is also the key used in chooseMap and getItemMap, so one id
     * identifies a row across selection and lookup.
     */
    @Override
    public long getItemId(PlayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data.id;
    }

    /**
     * Holder for ordinary playlists: besides the radio and title it loads a cover image for the
     * playlist.
     */
    public final class PlaylistViewHolder extends PlaylistAdapter.BaseViewHolder {
        public final ItemManagerPlaylistBinding binding;

        public PlaylistViewHolder(ItemManagerPlaylistBinding binding) {
            super((RelativeLayout) binding.root);
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public void bind(PlayList data) {
            PlayList playlist = data;
            Intrinsics.checkNotNullParameter(playlist, "data");

            // The radio shows checked only while this playlist's id is a key of chooseMap, so
            // selection is matched by id, not by object identity.
            int radioRes = PlaylistAdapter.this.chooseMap.containsKey(Long.valueOf(playlist.id)) ? R.drawable.ic_radio_check : R.drawable.ic_radio_normal;
            ((ImageView) binding.radio).setImageResource(radioRes);

            Context ctx = ((RelativeLayout) binding.root).getContext();

            String name;
            TextView title = (TextView) binding.title;
            Intrinsics.checkNotNullExpressionValue(ctx, "context");
            // Special ids map to string resources; only a playlist with none of these ids shows
            // its own name, and checkNotNullExpressionValue throws if that name is null.
            if (playlist.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                name = ctx.getString(R.string.create_new_playlist);
                Intrinsics.checkNotNullExpressionValue(name, "{\n            context.ge…e_new_playlist)\n        }");
            } else {
                if (playlist.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                    //最近播放
                    name = ctx.getString(R.string.playlist_recently_played);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近播放\n            cont…ecently_played)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_LAST_ADDED) {
                    //最近添加
                    name = ctx.getString(R.string.playlist_last_added);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近添加\n            cont…ist_last_added)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    name = ctx.getString(R.string.playlist_most_played);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近播放\n            cont…st_most_played)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_FAVORITE) {
                    //我喜爱的音乐
                    name = ctx.getString(R.string.my_favourite);
                    Intrinsics.checkNotNullExpressionValue(name, "{\n            context.ge…g.my_favourite)\n        }");
                } else {
                    name = playlist.name;
                    Intrinsics.checkNotNullExpressionValue(name, "{\n            name\n        }");
                }
            }

            title.setText(name);
            ((TextView) binding.description).setText(wm0.j(ctx, R.plurals.songs, playlist.songCount));

            ShapeableImageView cover = (ShapeableImageView) binding.cover;
            Intrinsics.checkNotNullExpressionValue(cover, "binding.cover");
            // The cover is loaded from the playlist itself; the special holder skips this step so
            // its accent backdrop stays visible.
            ImageLoader.load(cover, playlist, 2);
        }
    }

    /**
     * Holder for playlists that report isSpecial: it has no drag handle and shows a fixed icon
     * over a tinted cover instead of a loaded image.
     */
    public final class SpecialPlaylistViewHolder extends PlaylistAdapter.BaseViewHolder {
        public final ItemManagerPlaylistBinding binding;

        public SpecialPlaylistViewHolder(ItemManagerPlaylistBinding binding) {
            super((RelativeLayout) binding.root);
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
            View drag = (ImageView) binding.drag;
            Intrinsics.checkNotNullExpressionValue(drag, "binding.drag");
            // The handle is hidden and takes no space.
            drag.setVisibility(View.GONE);
            View icon = (ShapeableImageView) binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
            // The cover below is filled with the accent colour at 20% opacity
            // as a backdrop for this icon.
            icon.setVisibility(View.VISIBLE);
            ((ShapeableImageView) binding.cover).setImageResource(R.color.colorAccent);
            ((ShapeableImageView) binding.cover).setAlpha(0.2F);
        }

        @Override
        public void bind(PlayList data) {
            PlayList playlist = data;
            Intrinsics.checkNotNullParameter(playlist, "data");
            int radioRes = PlaylistAdapter.this.chooseMap.containsKey(Long.valueOf(playlist.id)) ? R.drawable.ic_radio_check : R.drawable.ic_radio_normal;
            ((ImageView) binding.radio).setImageResource(radioRes);

            // Any id other than recently played, last added or top tracks falls through to the
            // favourite icon, the create-new id included.
            if (playlist.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                //最近播放
                ((ShapeableImageView) binding.icon).setImageResource(R.drawable.ic_playlist_recently);
            } else {
                if (playlist.id == PlayList.SPECIAL_ID_LAST_ADDED) {
                    //最近添加
                    ((ShapeableImageView) binding.icon).setImageResource(R.drawable.ic_playlist_added);

                } else if (playlist.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    ((ShapeableImageView) binding.icon).setImageResource(R.drawable.ic_playlist_top);

                } else {
                    //我喜爱的音乐
                    ((ShapeableImageView) binding.icon).setImageResource(R.drawable.ic_playlist_favorite);
                }
            }
            Context ctx = ((RelativeLayout) binding.root).getContext();

            String name;
            TextView title = (TextView) binding.title;
            Intrinsics.checkNotNullExpressionValue(ctx, "context");
            // Titles resolve the same way as in PlaylistViewHolder; a change to one chain has to
            // be made in both.
            if (playlist.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                name = ctx.getString(R.string.create_new_playlist);
                Intrinsics.checkNotNullExpressionValue(name, "{\n            context.ge…e_new_playlist)\n        }");
            } else {
                if (playlist.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                    //最近播放
                    name = ctx.getString(R.string.playlist_recently_played);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近播放\n            cont…ecently_played)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_LAST_ADDED) {
                    //最近添加
                    name = ctx.getString(R.string.playlist_last_added);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近添加\n            cont…ist_last_added)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    name = ctx.getString(R.string.playlist_most_played);
                    Intrinsics.checkNotNullExpressionValue(name, "{//最近播放\n            cont…st_most_played)\n        }");

                } else if (playlist.id == PlayList.SPECIAL_ID_FAVORITE) {
                    //我喜爱的音乐
                    name = ctx.getString(R.string.my_favourite);
                    Intrinsics.checkNotNullExpressionValue(name, "{\n            context.ge…g.my_favourite)\n        }");
                } else {
                    name = playlist.name;
                    Intrinsics.checkNotNullExpressionValue(name, "{\n            name\n        }");
                }
            }

            title.setText(name);
            ((TextView) binding.description).setText(wm0.j(ctx, R.plurals.songs, playlist.songCount));
        }
    }

    /** Views shown above the playlists (the "select all" header), each as its own row type. */
    private final java.util.ArrayList<View> headerViews = new java.util.ArrayList<>();
    /**
     * Header view types start at 1000 so they stay clear of the playlist types 0 and -1; header n
     * gets 1000 + n, and onCreateViewHolder subtracts 1000 to find its view. With two headers,
     * positions 0 and 1 give types 1000 and 1001.
     */
    private static final int HEADER_TYPE = 1000;

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Adding a header shifts every playlist row down one position, so the whole list is
        // rebound rather than a single insert.
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    /** The row type at an adapter position; drags move playlists only between rows of one type. */
    public int getItemType(int position) {
        return getItemViewType(position);
    }

    /** Moves a playlist between list indices (headers not counted) and rebinds the rows. */
    public void moveItem(int from, int to) {
        // remove runs before add, so to is an index in the shortened list: with [A, B, C], moving
        // 0 to 2 removes A to give [B, C], then inserts it at 2 for [B, C, A]. Indices outside the
        // list throw IndexOutOfBoundsException.
        data.add(to, data.remove(from));
        notifyDataSetChanged();
    }

    /** The selection as it stands, in selection order. */
    public List<PlayList> getSelection() {
        return getSelectedItems();
    }

    /** Keeps the given selection for the playlists still listed, and reports what is left. */
    public void updateSelection(List<PlayList> selection) {
        // The old map is cleared first, so a playlist missing from the current data drops out of
        // the selection even if it was chosen before.
        chooseMap.clear();
        Map<Long, PlayList> listed = getItemMap();
        for (PlayList playList : selection) {
            if (listed.containsKey(playList.id)) {
                // Stores the instance from the current data, not the one passed in, so later binds
                // and reports see the listed object for that id.
                chooseMap.put(playList.id, listed.get(playList.id));
            }
        }
        if (listener != null) {
            listener.onChanged(getSelectedItems());
        }
    }

    @Override
    public int getItemCount() {
        // Headers count as rows, so with two headers and five playlists the adapter reports seven.
        return getHeaderCount() + super.getItemCount();
    }

    /** The playlist at an adapter position, below the headers. */
    @Override
    public PlayList getItem(int position) {
        // With one header, position 3 reads list index 2; positions inside the header range give a
        // negative index, so header positions must not be passed here.
        return super.getItem(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Header rows are skipped; their views come ready-made from addHeaderView and are never
        // bound to a playlist.
        if (i >= getHeaderCount()) {
            super.onBindViewHolder(viewHolder, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_TYPE + position;
        }
        // -1 marks special playlists and 0 ordinary ones; onCreateViewHolder relies on these two
        // values to choose the holder.
        return ((PlayList) getItem(position)).isSpecial() ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType >= HEADER_TYPE) {
            // Wraps the stored header view directly; no layout is inflated for header rows.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - HEADER_TYPE)) {};
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_playlist_view, parent, false);
        // missingId always names the view about to be looked up, so if any lookup returns null the
        // exception below names exactly that view; if description is absent, missingId is
        // R.id.description when the nesting unwinds.
        int missingId = R.id.cover;
        ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover);
        if (cover != null) {
            missingId = R.id.cover_container;
            FrameLayout coverContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.cover_container);
            if (coverContainer != null) {
                missingId = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (description != null) {
                    missingId = R.id.drag;
                    ImageView drag = (ImageView) ViewBindings.findChildViewById(view, R.id.drag);
                    if (drag != null) {
                        missingId = musicplayer.mp3player.playmusic.R.id.icon;
                        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.icon);
                        if (icon != null) {
                            missingId = musicplayer.mp3player.playmusic.R.id.radio;
                            ImageView radio = (ImageView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.radio);
                            if (radio != null) {
                                missingId = musicplayer.mp3player.playmusic.R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.title);
                                if (title != null) {
                                    ItemManagerPlaylistBinding bind = new ItemManagerPlaylistBinding((RelativeLayout) view, cover,
                                            coverContainer, description, drag, icon, radio, title);
                                    // Type -1 gets the special holder; every other non-header
                                    // type, in practice 0, gets the ordinary one.
                                    return viewType != -1 ? new PlaylistViewHolder(bind) : new SpecialPlaylistViewHolder(bind);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Map<Long, PlayList> getItemMap() {
        Iterable<PlayList> iterable = this.data;
        Intrinsics.checkNotNullExpressionValue(iterable, "data");
        // Presizes the map for the data size: collectionSizeOrDefault gives the list's size,
        // mapCapacity scales it for the load factor, and the result is raised to at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Map<Long, PlayList> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (PlayList it : iterable) {
            // Keyed by id: if two playlists share an id, the later one replaces the earlier value
            // while the key keeps its first position in iteration order.
            linkedHashMap.put(it.id, it);
        }
        return linkedHashMap;
    }
}
