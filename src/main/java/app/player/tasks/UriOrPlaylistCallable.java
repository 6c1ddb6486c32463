package app.player.tasks;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.re0;

import dev.android.player.framework.data.model.PlayList;

import audio.DialogHelper;
import kotlin.Unit;
import dialogs.SongListDialog;
import app.playlist.SongsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 resolves a display name for a Uri. Any other kind opens a song list dialog for one
 * playlist, and target and data must then hold those types.
 */
public final class UriOrPlaylistCallable implements Callable {
   public final int kind;
   public final Object target;
   public final Object data;

   public UriOrPlaylistCallable(Activity activity, Object data, int kind) {
      this.kind = kind;
      target = activity;
      this.data = data;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0:
            Activity activity = (Activity)target;
            Uri uri = (Uri)data;
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(uri, "$uri");
            String result;
            // Schemes other than file and content give null.
            if (!"file".equals(uri.getScheme())) {
               if (!"content".equals(uri.getScheme())) {
                  result = null;
                  return result;
               }
               // For content URIs the provider's display name is preferred. A null or empty
               // cursor, or a missing column, falls back to the last path segment.
               Cursor cursor = activity.getContentResolver().query(uri,
                     new String[]{"_display_name"}, null, null, null);
               result = null;
               if (cursor != null) {
                  if (cursor.moveToFirst()) {
                     int index = cursor.getColumnIndex("_display_name");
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
            // File URIs always use the last path segment.
            result = uri.getLastPathSegment();
            return result;
         default:
            // Here target must be a k_2, or the cast throws.
            androidx.appcompat.app.k_2 hostActivity = (androidx.appcompat.app.k_2)target;
            PlayList playList = (PlayList)data;
            int flag = SongsFragment.defaultFlag;
            Intrinsics.checkNotNullParameter(hostActivity, "$activity");
            Intrinsics.checkNotNullParameter(playList, "$item");
            List playLists = re0.r(new PlayList[]{playList});
            SongListDialog dialog = new SongListDialog();
            Bundle bundle = new Bundle();
            // The dialog reads the single playlist under "EXTRA_ARG_SONGS".
            bundle.putParcelableArrayList("EXTRA_ARG_SONGS", (ArrayList) playLists);
            dialog.P0(bundle);
            DialogHelper.show(hostActivity, dialog);
            // Returns Unit so that this branch also yields a value from call().
            return Unit.INSTANCE;
      }
   }
}
