/*
 * Shared RxJava callback whose behaviour is picked by mode: as a Function it maps cursor rows to
 * values or reads the player's duration, as an Action it logs or toggles repeat mode, and as a
 * Consumer it handles errors. Each static constant fixes one mode, and callers must pass values of
 * the type that mode casts to, or a ClassCastException follows.
 */
package app.library;

import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IncludeExcludeItem;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;

public final class CursorMapper implements Function, Action, Consumer {
  public final int mode;

  public CursorMapper(int mode) {
    this.mode = mode;
  }

  public static final CursorMapper PLAY_TIME_MAPPER = new CursorMapper(0);
  public static final CursorMapper INCLUDE_EXCLUDE_MAPPER = new CursorMapper(1);
  public static final CursorMapper LYRICS_CANCEL = new CursorMapper(2);
  public static final CursorMapper SYNC_CHECK = new CursorMapper(3);
  public static final CursorMapper CURRENT_ID = new CursorMapper(4);
  public static final CursorMapper PROCESSED_LOG = new CursorMapper(5);
  public static final CursorMapper LOG_ERROR = new CursorMapper(6);

  @Override
  public Object apply(Object param) {
    switch (mode) {
      case 0: // PLAY_TIME_MAPPER
        Cursor cursor = (Cursor) param;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column, so
        // the query must select songid and timeplayed.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("songid"));
        long timePlayed = cursor.getLong(
          cursor.getColumnIndexOrThrow("timeplayed"));
        return Pair.create(id, timePlayed);
      case 1:
        cursor = (Cursor) param;
        IncludeExcludeItem item = new IncludeExcludeItem();
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        item.path = cursor.getString(cursor.getColumnIndexOrThrow("data"));
        return item;
      default:
        // Every mode other than 0 and 1 lands here; the Long input is ignored and the result is
        // the service's current duration.
        Long n = (Long) param;
        IMusicService service = MusicServiceBridge.service;
        long duration;
        // -1 when the service is not bound or the call fails
        if (service != null) {
          try {
            duration = service.getDuration();
          } catch (RemoteException e) {
            duration = -1;
          }
        } else {
          duration = -1;
        }

        return duration;
    }
  }

  @Override
  public void run() {
    switch (mode) {
      case 2:
        Log.d("@@@@@Lyrics", "getLocalFile onCancel");
        break;
      // Any other current repeat value also becomes 0, since only 0 maps to 1.
      default:
        // switches between modes 0 and 1
        MusicServiceBridge.setRepeatMode(MusicServiceBridge.getRepeatMode() == 0 ? 1 : 0);
    }
  }

  @Override
  public void accept(Object p) {
    switch (mode) {
      case 4:
        ((Throwable) p).printStackTrace();
        break;
      default:
        // Modes other than 4 take the throwable without reporting it.
        Throwable throwable = (Throwable) p;
    }
  }
}
