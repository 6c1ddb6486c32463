/*
 * Switches the service's audio effects to a new audio session when run. This only happens when
 * enabled and the session differs from service.equalizerSessionId. It broadcasts
 * close-control-session intents for the old session and lets the service's EqualizerManager apply
 * its default preset. It then releases effects held for other sessions, opens effects for the new
 * one and records the new id on the service. The fields are fixed at construction, so each
 * instance describes one switch.
 */
package app.playback;

import android.content.Intent;
import android.util.Log;

import dev.android.player.business.service.MusicService;


import equalizer.EqualizerManager;

import java.util.Iterator;

public final class EqualizerUpdater implements Runnable {

  public final MusicService service;
  public final boolean enabled;
  public final int sessionId;

  public EqualizerUpdater(MusicService service, boolean enabled, int sessionId) {
    this.service = service;
    this.enabled = enabled;
    this.sessionId = sessionId;
  }

  @Override
  public final void run() {
    if(enabled && sessionId != service.equalizerSessionId) {
      // -1 means no session is held, so nothing is closed; otherwise the old session is closed and
      // session 0 is closed as well.
      if (service.equalizerSessionId != -1) {
        int id = service.equalizerSessionId;
        // Skipped for id 0 because the broadcast below always closes session 0; an old id of 0
        // sends one broadcast, an old id of 42 sends two.
        if(id != 0) {
          Intent intent = new Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
          intent.putExtra("android.media.extra.PACKAGE_NAME", service.getPackageName());
          intent.putExtra("android.media.extra.AUDIO_SESSION", id);
          service.sendBroadcast(intent);
        }

        Intent intent = new Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
        intent.putExtra("android.media.extra.PACKAGE_NAME", service.getPackageName());
        intent.putExtra("android.media.extra.AUDIO_SESSION", 0);
        service.sendBroadcast(intent);
      }

      EqualizerManager manager = service.cacheManager;
      if(manager != null) {
        // The preset is applied only while the "equalizer.default" flag is false or missing.
        if(!manager.prefs.preferences.getBoolean("equalizer.default", false)) {
          manager.applyDefaultPreset(sessionId);
        }

        // release the effects of every other session
        Iterator<?> iterator = manager.effects.keySet().iterator();
        int currentSessionId = 0;
        while (iterator.hasNext()) {
          currentSessionId = (int) iterator.next();
          if(currentSessionId != sessionId) {
            EqualizerManager.AudioEffects item = manager.effects.remove(currentSessionId);
            if(item != null) {
              item.release();
            }
          }
        }

        // The map entry is added before updateEffects runs, so it stays if updateEffects throws;
        // either failure is only logged and the id below is still recorded.
        if(!manager.effects.containsKey(sessionId)) {
          try {
            EqualizerManager.AudioEffects item = new EqualizerManager.AudioEffects(sessionId);
            manager.effects.put(sessionId, item);
            manager.updateEffects(item);
          } catch (Exception | ExceptionInInitializerError e) {
            Log.e("d", "Failed to open EQ session.. EffectSet error " + e);
          }
        }
      }

      // Recorded even when cacheManager is null, so a later run with the same id does nothing but
      // log.
      service.equalizerSessionId = sessionId;
    }

    Log.d("MusicServiceV2", "Update Equalizer " + " Success " +
        Thread.currentThread().getName());
  }
}
