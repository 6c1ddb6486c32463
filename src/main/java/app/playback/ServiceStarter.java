/*
 * Wraps one Intent as an RxJava Action, so service.handleCommandIntent runs later on whichever
 * thread executes the action.
 */
package app.playback;

import io.reactivex.rxjava3.functions.Action;

import android.content.Intent;

import dev.android.player.business.service.MusicService;

public final class ServiceStarter implements Action {

  public final MusicService service;
  public final Intent intent;

  public ServiceStarter(MusicService service, Intent intent) {
    this.service = service;
    this.intent = intent;
  }

  @Override
  public final void run() {
    service.handleCommandIntent(intent);
  }
}
