package playlist;

import java.util.ArrayList;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Action;
import kotlin.collections.CollectionsKt;
import musicplayer.mp3player.playmusic.view.LastAddedComponentView;

/**
 * The last-added row's play (the default kind of app.battery.ActionClickListener posts it): the
 * row's songs play as one list from the tapped one, and now playing opens.
 */
public final class PlaylistSubscriber implements Action {
  public final LastAddedComponentView.Adapter adapter;
  public final LastAddedComponentView.Adapter.ItemViewHolder holder;

  public PlaylistSubscriber(LastAddedComponentView.Adapter adapter, LastAddedComponentView.Adapter.ItemViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void run() {
    ArrayList<Long> ids = new ArrayList<>(adapter.data.size());
    for (Song song : adapter.data) {
      ids.add(song.id);
    }
    MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), holder.getBindingAdapterPosition(), 0L, IdType.NA, false);
    Navigator.openNowPlaying(holder.itemView.getContext());
  }
}
