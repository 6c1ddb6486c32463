/*
 * Persists service.playedTime under "played_time" in service.playPrefs when run, using apply() so
 * the disk write is asynchronous, then logs the value and thread name.
 */
package app.playback;

import android.util.Log;

import dev.android.player.business.service.MusicService;

public final class PlayTimeUpdater implements Runnable {

  public final MusicService service;

  public PlayTimeUpdater(MusicService service) {
    this.service = service;
  }

  @Override
  public final void run() {
    service.playPrefs.edit().putLong("played_time", service.playedTime).apply();
    Log.d("MusicServiceV2", "updatePlayTime mTotalPlayTime = " + service.playedTime);
    Log.d("MusicServiceV2", "Update PlayTime Success " + Thread.currentThread().getName());
  }
}
