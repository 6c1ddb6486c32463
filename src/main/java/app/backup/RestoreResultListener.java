/*
 * Turns the Boolean result of a playlist restore into feedback. On success it logs an analytics
 * event under "Playlist" and builds a ToastCompat from the restore_success text. On failure it
 * builds one from the restore_failed text.
 */
package app.backup;

import android.content.Context;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.R;

public final class RestoreResultListener implements io.reactivex.rxjava3.functions.Consumer {
   public final boolean manual;
   public final FragmentActivity context;

   public RestoreResultListener(boolean manual, FragmentActivity context) {
      this.manual = manual;
      this.context = context;
   }

   @Override
   public final void accept(Object result) {
      boolean manual = this.manual;
      Context context = this.context;
      Boolean isSuccess = (Boolean)result;
      Intrinsics.checkNotNullParameter(context, "$context");
      // A null result throws here, so the upstream must emit a non-null Boolean.
      Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
      ToastCompat toast;
      if (isSuccess) {
         String event;
         // The manual flag only chooses the event name, and a failure logs no event at all.
         if (manual) {
            event = "RestoreSuccess_Manual";
         } else {
            event = "RestoreSuccess_Auto";
         }

         AppLogger.logEvent("Playlist", event);
         toast = ToastCompat.c(context, context.getResources().getText(R.string.restore_success));
      } else {
         toast = ToastCompat.f(context, false, context.getResources().getText(R.string.restore_failed));
      }

      toast.i();
   }
}
