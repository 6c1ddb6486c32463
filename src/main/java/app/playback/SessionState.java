/*
 * Process-wide static playback state and subjects, updated by two broadcast receivers.
 * PlaybackReceiver hands meta and play-state broadcasts to SessionStateUpdate on a background
 * runner, runs the shared queue action on reloads, and pushes repeat and shuffle modes. It then
 * passes every intent to intentSubject. FavouriteReceiver forwards update_favourite intents, and
 * forwards a favourites update only when it includes the current song's path, then stops the
 * service.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import actions.SharedActions;
import util.disposable.BackgroundRunner;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.Objects;

public class SessionState {
   /** Set once the app has registered the receivers below. */
   public static boolean receiversRegistered = false;
   public static boolean playing = false;
   public static Song currentSong = null;
   /**
    * Starts at Integer.MIN_VALUE widened to long and keeps that value until the first
    * SessionStateUpdate writes the broadcast id.
    */
   public static long sessionId = -2147483648L;
   public static PublishSubject<Pair<Long, Boolean>> playStateSubject = PublishSubject.create();
   public static PublishSubject<Intent> intentSubject = PublishSubject.create();
   /**
    * The only BehaviorSubject here, so late subscribers get the last song at once. The
    * PublishSubjects deliver only events sent after subscribing.
    */
   public static BehaviorSubject<Song> songSubject = BehaviorSubject.create();
   public static PublishSubject<Intent> favouriteSubject = PublishSubject.create();
   public static PublishSubject<Integer> shuffleSubject = PublishSubject.create();
   public static PublishSubject<Integer> repeatSubject = PublishSubject.create();

   public static class FavouriteReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // A null intent or one with no action is ignored.
         if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            if (!action.equals("musicplayer.mp3player.playmusic.ACTION_MY_FAVORITE_UPDATE")) {
               if (action.equals("musicplayer.mp3player.playmusic.update_favourite")) {
                  SessionState.favouriteSubject.onNext(intent);
               }
            } else {
               List paths = intent.getStringArrayListExtra("EXTRA_PATHS");
               Song song = SessionState.currentSong;
               String path;
               if (song == null) {
                  path = null;
               } else {
                  path = song.path;
               }

               // With no current song, path is null, so this matches only if the list holds a null
               // entry.
               if (paths != null && paths.contains(path)) {
                  SessionState.favouriteSubject.onNext(intent);
                  MusicServiceBridge.stopService();
               }
            }
         }

      }
   }

   public static class PlaybackReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         try {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            // A meta or play-state broadcast with no extras updates nothing but is still pushed to
            // intentSubject below.
            if (!"musicplayer.mp3player.playmusic.metachanged".equals(action)
                    && !"musicplayer.mp3player.playmusic.playstatechanged".equals(action)) {
               if ("musicplayer.mp3player.playmusic.queuereloaded".equals(action)) {
                  boolean isPlaying = SessionState.playing;
                  BackgroundRunner.execute(SharedActions.QUEUE_RELOADED);
               } else if ("musicplayer.mp3player.playmusic.repeatmodechanged".equals(action)) {
                  // getInt gives 0 for a missing key. Null extras throw, the exception is caught
                  // below, and intentSubject is then skipped.
                  int repeatMode = extras.getInt("repeat_mode");
                  Log.d("SessionBroadcast", "onReceive() REPEAT_MODE_CHANGED = " + repeatMode);
                  SessionState.repeatSubject.onNext(repeatMode);
               } else if ("musicplayer.mp3player.playmusic.shufflemodechanged".equals(action)) {
                  int shuffleMode = extras.getInt("shuffle_mode");
                  Log.d("SessionBroadcast", "onReceive() SHUFFLE_MODE_CHANGED = " + shuffleMode);
                  SessionState.shuffleSubject.onNext(shuffleMode);
               }
            } else if (extras != null) {
               BackgroundRunner.execute(new SessionStateUpdate(extras, action));
            }
            Log.d("SessionsEvent", "getAction = " + action);
            // Runs for every action, known or not, after the branch above.
            SessionState.intentSubject.onNext(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
