package app.ui.components;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;

import musicplayer.mp3player.playmusic.view.RecentlyPlayedComponentView;

import app.nav.Navigator;

import app.playback.MusicServiceBridge;

import io.reactivex.rxjava3.functions.Action;

public final class RecentlyPlayedRunnable implements Action {
  public final RecentlyPlayedComponentView.Adapter outer;
  public final RecentlyPlayedComponentView.Adapter.ItemViewHolder holder;

  public RecentlyPlayedRunnable(RecentlyPlayedComponentView.Adapter adapter, RecentlyPlayedComponentView.Adapter.ItemViewHolder item) {
    this.outer = adapter;
    this.holder = item;
  }

  /**
   * Queues every song in adapter.data, in adapter order, as one list, starting at the clicked
   * row (the adapter has no header rows).
   */
  @Override
  public final void run() {
    RecentlyPlayedComponentView.Adapter adapter = this.outer;
    RecentlyPlayedComponentView.Adapter.ItemViewHolder holder = this.holder;
    Iterable data = adapter.data;
    Iterable iterable = data;
    // The list is presized from data when its size can be found.
    ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
    for (Object next : iterable) {
      ids.add(Long.valueOf(((Song) next).id));
    }
    // play the whole list, starting at the clicked song
    MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), holder.getBindingAdapterPosition(), 0L, IdType.NA, false);
    Navigator.openNowPlaying(holder.itemView.getContext());
  }
}
