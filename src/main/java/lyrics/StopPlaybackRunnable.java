/*
 * Seeks the music service to a fixed position. If the service is non-null, it then pauses it when
 * it is playing and calls resume in either case.
 */
package lyrics;

import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

public final class StopPlaybackRunnable implements io.reactivex.rxjava3.functions.Action {
   public final long position;

   public StopPlaybackRunnable(long position) {
      this.position = position;
   }

   @Override
   public final void run() {
      long position = this.position;
      int index = LyricsFragment.DEFAULT_INDEX;
      // Each step rereads the static service and swallows its exceptions, so a null service makes
      // this do nothing.
      IMusicService service = MusicServiceBridge.service;
      if (service != null) {
         try {
            service.seekTo(position);
         } catch (RemoteException e) {
         }
      }

      try {
         IMusicService current = MusicServiceBridge.service;
         if (current != null) {
            if (current.isPlaying()) {
               MusicServiceBridge.service.pause();
            }

            MusicServiceBridge.service.resume();
         }
      } catch (Exception e) {
      }

   }
}
