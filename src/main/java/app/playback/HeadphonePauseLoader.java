/*
 * Copies the "toggle_headphone_pause" preference, read through the EqualizerPrefs singleton, into
 * service.autoPlayEnabled when run, treating a missing key as true.
 */
package app.playback;

import dev.android.player.business.service.MusicService;

import equalizer.EqualizerPrefs;

public final class HeadphonePauseLoader implements Runnable {

  public final MusicService service;

  public HeadphonePauseLoader(MusicService service) {
    this.service = service;
  }

  @Override
  public final void run() {
    // update headphone pause available state
    service.autoPlayEnabled = EqualizerPrefs.getInstance(service).preferences.getBoolean(
        "toggle_headphone_pause", true);
  }
}
