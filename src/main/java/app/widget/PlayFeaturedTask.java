/*
 * Copies the featured adapter's songs into an id array and opens them as a new queue, starting at
 * the tapped holder's position, with no source (0 and IdType.NA) and shuffle off.
 */
package app.widget;

import java.util.List;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Action;
import musicplayer.mp3player.playmusic.view.FeaturedComponentView;

/** Plays the featured row's songs from the tapped item (run in the background by the featured item click). */
public final class PlayFeaturedTask implements Action {
    public final FeaturedComponentView.FeaturedAdapter adapter;
    public final FeaturedComponentView.FeaturedAdapter.ItemViewHolder holder;

    public PlayFeaturedTask(FeaturedComponentView.FeaturedAdapter adapter, FeaturedComponentView.FeaturedAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        List<Song> songs = adapter.getItems();
        // The ids keep the adapter's order, so queue index i matches adapter position i.
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).id;
        }
        // When the holder is no longer bound, the position is -1 (RecyclerView.NO_POSITION), and
        // that value is passed on unchanged.
        MusicServiceBridge.openQueue(ids, holder.getBindingAdapterPosition(), 0L, IdType.NA, false);
    }
}
