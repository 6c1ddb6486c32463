/*
 * Holds static builders of PendingIntents for the player controls, plus small callbacks for
 * several unrelated interfaces. Each builder makes an Intent bound to a receiver class or to a
 * package, puts the caller's source string under "Sender", and wraps it in a PendingIntent. The
 * request code is the Intent's hashCode and the flags come from getPendingIntentFlags. The
 * interface methods share no state: they parse a scaled float, log a failed settings task, create
 * a sorted concurrent map, read a config value and look up built-in class descriptors.
 */
package ads.signals;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import app.builtins.BuiltIns;
import app.image.ConfigDefaults;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.mm0;
import com.google.android.gms.internal.ads.we0;
import com.google.android.gms.internal.ads.zn0;

import descriptors.ClassDescriptor;

import dev.android.player.app.business.desktop.WakeLauncherActivity;
import dev.android.player.app.business.desktop.WidgetControllerBroadCast;
import dev.android.player.business.service.ToggleFavouriteReceiver;

import instantiator.FactorySource;
import instantiator.ObjectFactory;

import mapping.ClassMapper;

import names.ClassName;
import names.FqName;
import names.QualifiedName;

import naming.DescriptorNames;

import parser.JsonValues;
import parser.ValueParser;

import settings.SettingsProvider;
import settings.SettingsRegistry;
import settings.SettingsValue;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;

import musicplayer.mp3player.playmusic.R;

/**
 * Builds PendingIntents for music playback controls.
 */
public class NotificationIntents implements zn0, ObjectFactory, SettingsProvider, ValueParser, Continuation {
   /**
    * Shared provider whose a() builds a new QueryJsonCache on each call.
    */
   public static final QueryJsonCacheProvider cacheFactory = new QueryJsonCacheProvider();
   /**
    * Positions in this array are the indices used when reading a TypedArray obtained with it, so
    * keep entries and readers in step.
    */
   public static final int[] lottieAttrs = new int[]{R.attr.lottie_autoPlay, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fileName, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_scale, R.attr.lottie_url};
   public static final we0 sharedLogger = new we0(0);
   /**
    * The class has no instance fields, so these four instances behave the same in every method
    * below.
    */
   public static final NotificationIntents instance = new NotificationIntents();
   public static final NotificationIntents defaultInstance = new NotificationIntents();
   public static final NotificationIntents secondInstance = new NotificationIntents();
   public static final NotificationIntents thirdInstance = new NotificationIntents();

   public NotificationIntents() {
   }

   /**
    * Sends a broadcast to WidgetControllerBroadCast with the next action, limited to this app's
    * package. PendingIntent matching ignores extras, so the action and the request code are what
    * tell these controls apart.
    */
   public static final PendingIntent getNextPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.next.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Opens WakeLauncherActivity. The value 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed
    * when an activity is started from outside an activity, for example from a notification.
    */
   public static final PendingIntent getLauncherActivityIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, WakeLauncherActivity.class);
      intent.addFlags(268435456);
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, int\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Same as the next-track builder, but with the previous action.
    */
   public static final PendingIntent getPreviousPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.previous.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Implicit intent for the now-playing action, limited to a fixed package name, with the "index"
    * extra set to 0.
    */
   public static final PendingIntent getNowPlayingPendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING")).setPackage("musicplayer.mp3player.playmusic");
      intent.putExtra("index", 0);
      intent.addFlags(268435456);
      // The value 67108864 is FLAG_ACTIVITY_CLEAR_TOP. If the target activity is already in the
      // task, it is brought forward and the activities above it are closed, so no new copy is
      // stacked.
      intent.addFlags(67108864);
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, int\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Same pattern as the next-track builder, with the toggle-pause action.
    */
   public static final PendingIntent getTogglePausePendingIntent(Context context, String source) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = (new Intent(context, WidgetControllerBroadCast.class)).setAction("musicplayer.mp3player.playmusic.togglepause.Controller").setPackage(context.getPackageName());
      intent.putExtra("Sender", source);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(pendingIntent, "getBroadcast(context, in\u2026, getPendingIntentFlag())");
      return pendingIntent;
   }

   /**
    * Throws NullPointerException if owner is null. Returns null when ClassMapper has no class name
    * for fqName; otherwise it returns whatever builtIns gives for the mapped name.
    */
   public static ClassDescriptor findBuiltInClass(NotificationIntents owner, FqName fqName, BuiltIns builtIns, Integer extra, int mask) {
      Objects.requireNonNull(owner);
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      Intrinsics.checkNotNullParameter(builtIns, "builtIns");
      ClassName className = ClassMapper.INSTANCE.mapToClassName(fqName);
      ClassDescriptor descriptor;
      if (className != null) {
         descriptor = builtIns.getClassDescriptor(className.toFqName());
      } else {
         descriptor = null;
      }

      return descriptor;
   }

   @Override
   public Object parse(JsonReader reader, float scale) throws IOException {
      // Reads one number and multiplies it by scale. For example, 2.5 with scale 2 gives a boxed
      // 5.0f.
      return Float.valueOf(JsonValues.readFloat(reader) * scale);
   }

   @Override
   public Object onComplete(Task task) {
      if (!task.isSuccessful()) {
         Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
      }

      return null;
   }

   /**
    * Returns true when the descriptor's qualified name is a key of ClassMapper.MUTABLE_CLASSES.
    */
   public boolean isMutableClass(ClassDescriptor mutable) {
      Intrinsics.checkNotNullParameter(mutable, "mutable");
      ClassMapper mapper = ClassMapper.INSTANCE;
      QualifiedName name = DescriptorNames.getQualifiedName(mutable);
      return ClassMapper.MUTABLE_CLASSES.containsKey(name);
   }

   @Override
   public Object getValue() {
      SettingsValue defaultValue = SettingsRegistry.DEFAULT_VALUE;
      return (int) ConfigDefaults.INSTANCE.getConfig().o();
   }

   /**
    * Behaves like the no-arg constructor; nothing from source is kept.
    */
   public NotificationIntents(FactorySource source) {
      this();
   }

   @Override
   public Object create() {
      return new ConcurrentSkipListMap();
   }

   @Override
   public void g(Object target) {
      ((mm0)target).i();
   }

   /**
    * args is cloned and merged after "Sender" is set, so a "Sender" key inside args overwrites the
    * source. A null args throws NullPointerException.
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
    * On API 31 and above, 201326592 is FLAG_IMMUTABLE (67108864) plus FLAG_UPDATE_CURRENT
    * (134217728), because those versions require a mutability flag. Older versions get
    * FLAG_UPDATE_CURRENT alone, so an existing PendingIntent with a matching code keeps its
    * identity and only its extras are replaced.
    */
   public static final int getPendingIntentFlags() {
      return Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728;
   }
}
