/*
 * Builds the PendingIntents behind the widget buttons. Next, previous and toggle-pause are
 * broadcasts to WidgetControllerBroadCast whose actions end in ".Controller". The favourite toggle
 * is a broadcast to ToggleFavouriteReceiver that also carries the caller's bundle. Taps on the
 * cover and the launcher start activities instead. Every intent carries the widget's name under
 * "Sender", and every PendingIntent takes its request code from the intent's hashCode and its
 * flags from getPendingIntentFlags.
 */
package widget.controls;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.app.business.desktop.WakeLauncherActivity;
import dev.android.player.app.business.desktop.WidgetControllerBroadCast;
import dev.android.player.business.service.ToggleFavouriteReceiver;

/**
 * The widgets' PendingIntent builders of {@link ads.signals.NotificationIntents}, moved out of it
 * so the widgets do not wait for the other code R8 merged into that class.
 */
public final class NotificationIntents {
   private NotificationIntents() {
   }

   /**
    * The Intrinsics call throws if context is null, matching a Kotlin non-null parameter. The
    * following getters open with the same check.
    */
   public static final PendingIntent getNextPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      // setPackage limits the broadcast to receivers inside this app, even though the component is
      // already named.
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.next.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      // Because of FLAG_UPDATE_CURRENT, when the system already holds an equal PendingIntent its
      // extras are replaced, so "Sender" names the latest caller.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      // This throws if the system returned null instead of a PendingIntent, so callers never get
      // null back.
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   public static final PendingIntent getLauncherActivityIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, WakeLauncherActivity.class);
      // NEW_TASK is needed because a widget host starts the activity from outside any task of this
      // app.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, int\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   public static final PendingIntent getPreviousPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.previous.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   public static final PendingIntent getNowPlayingPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      // This intent names no component, only an action and the app's fixed package. The system
      // therefore picks the activity by its intent filter.
      Intent intent = (new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING")).setPackage("musicplayer.mp3player.playmusic");
      intent.putExtra("index", 0);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // CLEAR_TOP brings an already running instance of that activity to the front and closes what
      // was stacked above it.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, int\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   public static final PendingIntent getTogglePausePendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.togglepause.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * args must not be null, because it is cloned without a check. Its keys are merged over the
    * intent's extras after "Sender", so an args entry named "Sender" wins.
    */
   public static final PendingIntent getToggleFavouritePendingIntent(Context context, String source, Bundle args) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, ToggleFavouriteReceiver.class)).setAction("musicplayer.mp3player.playmusic.action.toggle_favourite").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      intent.putExtras((Bundle)args.clone());
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Android 12 (SDK 31) and later require every PendingIntent to state whether it is mutable, so
    * those versions add FLAG_IMMUTABLE. Older versions get only FLAG_UPDATE_CURRENT.
    */
   public static final int getPendingIntentFlags() {
      return Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
   }
}
