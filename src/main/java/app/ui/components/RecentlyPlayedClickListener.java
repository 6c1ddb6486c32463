/*
 * Handles a tap on a recently played row: it passes the adapter and the tapped holder to a
 * RecentlyPlayedRunnable given to BackgroundRunner.execute, then logs a "Library" event.
 */
package app.ui.components;

import android.view.View;

import app.util2.AppLogger;

import util.disposable.BackgroundRunner;

import musicplayer.mp3player.playmusic.view.RecentlyPlayedComponentView;

public final class RecentlyPlayedClickListener implements View.OnClickListener {
  public final RecentlyPlayedComponentView.Adapter outer;
  public final RecentlyPlayedComponentView.Adapter.ItemViewHolder holder;

  public RecentlyPlayedClickListener(RecentlyPlayedComponentView.Adapter adapter, RecentlyPlayedComponentView.Adapter.ItemViewHolder item) {
    this.outer = adapter;
    this.holder = item;
  }

  @Override
  public final void onClick(View view) {
    RecentlyPlayedComponentView.Adapter adapter = this.outer;
    RecentlyPlayedComponentView.Adapter.ItemViewHolder holder = this.holder;
    // The event is logged as soon as execute returns.
    BackgroundRunner.execute(new RecentlyPlayedRunnable(adapter, holder));
    AppLogger.logEvent("Library", "Foryou_Recently_Play");
  }
}
