/*
 * Resolves a display name for a Uri and returns it, or null. Content uris are queried for
 * _display_name. File uris, and content uris whose query gives no name, fall back to the last path
 * segment. Any other scheme gives null.
 */
package musicplayer.mp3player.playmusic.ui.main;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of {@link app.player.tasks.UriOrPlaylistCallable}, moved out of it so MainActivity does
 * not wait for the other screens it serves. Resolves a display name for a Uri.
 */
public final class UriNameCallable implements Callable {
   /**
    * The Activity whose ContentResolver runs the query; cast back in call().
    */
   public final Object target;
   public final Object data;

   public UriNameCallable(Activity activity, Object data) {
      target = activity;
      this.data = data;
   }

   @Override
   public final Object call() {
            Activity activity = (Activity)target;
            Uri uri = (Uri)data;
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(uri, "$uri");
            String result;
            // A file uri skips the query and goes straight to the last path segment.
            if (!"file".equals(uri.getScheme())) {
               if (!"content".equals(uri.getScheme())) {
                  result = null;
                  return result;
               }
               Cursor cursor = activity.getContentResolver().query(uri,
                     new String[]{"_display_name"}, null, null, null);
               result = null;
               if (cursor != null) {
                  if (cursor.moveToFirst()) {
                     int index = cursor.getColumnIndex("_display_name");
                     // getColumnIndex gives -1 when the provider lacks the column, leaving result
                     // null.
                     if (index > -1) {
                        result = cursor.getString(index);
                     }
                  }
                  cursor.close();
               }
               if (result != null) {
                  return result;
               }
            }
            result = uri.getLastPathSegment();
            return result;
   }
}
