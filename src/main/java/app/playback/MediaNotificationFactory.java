/*
 * Builds the media playback notification from a media session's current metadata and playback
 * state. If either is missing, it returns a plain notification titled with the app name. Both
 * paths first make sure the silent, low-importance channel exists. The full path then adds a tap
 * intent, a swipe-away intent and five actions: favourite, previous, play/pause, next and close.
 * Previous, play/pause and next come from createActionIntent, and every service PendingIntent
 * targets MusicService with a Sender extra of Notification and the flags from
 * getPendingIntentFlags.
 */
package app.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dev.android.player.business.service.MusicService;

import java.util.Objects;

import androidx.media.app.NotificationCompat.MediaStyle;

import musicplayer.mp3player.playmusic.R;

import notification.MediaSourceProvider;

public final class MediaNotificationFactory implements MediaSourceProvider {

  /**
   * Epoch milliseconds of the first build that had metadata; -1 means not yet recorded, and
   * nothing here resets it once it is set.
   */
  public long startTimeMillis = -1L;

  @Override
  public Notification buildNotification(Context context, MediaSessionCompat mediaSession) {
    MediaMetadataCompat metadata = mediaSession.getController().getMetadata();
    // Without metadata or a playback state there is no track or play state to show, so a
    // placeholder is returned; it still needs the channel created first on Android O and later.
    if(metadata == null || mediaSession.getController().getPlaybackState() == null){
      createNotificationChannel(context);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"Music Player Compat");
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setContentTitle(context.getString(R.string.app_name));
      builder.setColorized(true);
      builder.setShowWhen(false);
      // 1 is NotificationCompat.VISIBILITY_PUBLIC, so the notification content shows on the lock
      // screen.
      builder.setVisibility(1);
      Notification notification = builder.build();
      Intrinsics.checkNotNullExpressionValue(notification, "Builder(context, CHANNEL\u2026PUBLIC)\n        }.build()");
      return notification;

    }else {

      String albumName = metadata.getString(android.media.MediaMetadata.METADATA_KEY_ALBUM);
      String artistName = metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST);
      String trackName = metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE);
      MediaMetadataCompat currentMetadata = metadata;
      Objects.requireNonNull(currentMetadata);
      Bitmap albumArt;

      // The art is read straight from the metadata bundle and cast. A missing key gives null, and
      // a value of another type throws ClassCastException, which is caught so the notification is
      // built without a large icon.
      try {
        albumArt = (Bitmap) currentMetadata.getBundle().getParcelable("android.media.metadata.ALBUM_ART");
      } catch (Exception e) {
        Log.w("MediaMetadata",
          "Failed to retrieve a key as Bitmap.", e);
        albumArt = null;
      }

      String mediaUri = metadata.getString("android.media.metadata.MEDIA_URI");
      // 3 is PlaybackStateCompat.STATE_PLAYING; any other state, such as paused or buffering,
      // shows the play icon and leaves the notification swipeable.
      boolean isPlaying = mediaSession.getController().getPlaybackState().getState() == 3;
      int playPause =
              isPlaying ? R.mipmap.ic_notification_pause : R.mipmap.ic_notification_play;
      // The tap target is an implicit activity intent with the action package name plus
      // .action.NOW_PLAYING, limited to this package so only an activity here can receive it.
      String NOW_PLAYING = context.getPackageName() + ".action.NOW_PLAYING";
      Intent nowPlayingIntent = new Intent(NOW_PLAYING);
      nowPlayingIntent.setPackage(context.getPackageName());
      nowPlayingIntent.putExtra("Sender", "Notification");
      PendingIntent contentIntent =
              PendingIntent.getActivity(context, 0, nowPlayingIntent, getPendingIntentFlags());

      createNotificationChannel(context);
      MediaStyle style = new MediaStyle();
      style.setMediaSession(mediaSession.getSessionToken());
      // The indices count actions in the order they are added below: 0 favourite, 1 previous, 2
      // play/pause, 3 next and 4 close. The compact view therefore shows previous, play/pause and
      // next, so reordering the addAction calls changes it.
      style.setShowActionsInCompactView(1, 2, 3);

      // Only the first full build records the time; later builds find a value other than -1 and
      // leave it unchanged.
      long startTimeMillis = this.startTimeMillis;
      if (startTimeMillis == -1) {
        this.startTimeMillis = System.currentTimeMillis();
      }
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Music Player Compat");
      builder.setStyle(style);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setLargeIcon(albumArt);
      builder.setContentIntent(contentIntent);
      builder.setContentTitle(trackName);
      builder.setContentText(artistName);
      builder.setSubText(albumName);
      builder.setColorized(true);
      builder.setShowWhen(false);
      // Ongoing while playing, so the notification can't be swiped away then.
      builder.setOngoing(isPlaying);
      builder.setVisibility(1);

      // Swiping the notification away sends the delete_notification action to MusicService.
      ComponentName service1 =
              new ComponentName(context, MusicService.class);
      Intent deleteIntent1 = new Intent("musicplayer.mp3player.playmusic.delete_notification");
      deleteIntent1.setComponent(service1);
      deleteIntent1.putExtra("Sender", "Notification");
      int code = 663905533;
      PendingIntent deletePendingIntent =
              PendingIntent.getService(context, code, deleteIntent1, getPendingIntentFlags());
      Intrinsics.checkNotNullExpressionValue(deletePendingIntent, "getService(context, Cons\u2026, getPendingIntentFlag())");
      builder.setDeleteIntent(deletePendingIntent);

      // Add Favorite
      boolean isFavourite = bw0.l(mediaUri);
      // The icon reflects the boolean bw0.l returns for the current media URI at build time, so
      // after the toggle.favorite intent is handled the icon changes only when this method runs
      // again.
      int favorite = isFavourite ? R.mipmap.ic_notification_favorite_added :
        R.mipmap.ic_notification_favorite_add;
      ComponentName service =
              new ComponentName(context, MusicService.class);
      Intent favoriteIntent = new Intent("musicplayer.mp3player.playmusic.toggle.favorite");
      favoriteIntent.setComponent(service);
      favoriteIntent.putExtra("Sender", "Notification");
      int favoriteRequestCode = -1206626316;
      PendingIntent pendingIntent =
              PendingIntent.getService(context, favoriteRequestCode, favoriteIntent, getPendingIntentFlags());
      // Every action gets an empty title, so only its icon identifies it.
      NotificationCompat.Action action = new NotificationCompat.Action(favorite, "", pendingIntent);
      builder.addAction(action);

      // Add Previous
      NotificationCompat.Action prev = createActionIntent(context, R.mipmap.ic_notification_previous, 16L);
      // 16L, 512L and 32L are ACTION_SKIP_TO_PREVIOUS, ACTION_PLAY_PAUSE and ACTION_SKIP_TO_NEXT,
      // so each of these three buttons is handled by a MusicService branch in createActionIntent.
      builder.addAction(prev);

      // Add Pause/Play
      NotificationCompat.Action playPauseAction = createActionIntent(context, playPause, 512L);
      builder.addAction(playPauseAction);

      //Add Next
      NotificationCompat.Action nex = createActionIntent(context, R.mipmap.ic_notification_next, 32L);
      builder.addAction(nex);

      // Add Close
      ComponentName componentName = new ComponentName(context, MusicService.class);
      // The close button sends close_notification, an action string different from the swipe-away
      // delete_notification, so the two intents reach MusicService as distinct actions.
      Intent deleteIntent = new Intent("musicplayer.mp3player.playmusic.close_notification");
      deleteIntent.setComponent(componentName);
      deleteIntent.putExtra("Sender", "Notification");

      int requestCode = 983115284;

      PendingIntent deleteService = PendingIntent.getService(context,
        requestCode,
        deleteIntent,
        getPendingIntentFlags());

      Intrinsics.checkNotNullExpressionValue(deleteService, "getService(context, Cons\u2026, getPendingIntentFlag())");
      action =
        new NotificationCompat.Action(R.mipmap.ic_notification_delete, "", deleteService);

      builder.addAction(action);
      // Logs the title, artist, album and URI used for this build; any of them is null when the
      // metadata lacks that key.
      StringBuilder StringBuilders = new StringBuilder();
      StringBuilders.append("Notification Build TrackName:");
      StringBuilders.append(trackName);
      StringBuilders.append(", ArtistName:");
      StringBuilders.append(artistName);
      StringBuilders.append(", AlbumName:");
      StringBuilders.append(albumName);
      StringBuilders.append(", Path:");
      StringBuilders.append(mediaUri);
      Log.d("MusicNotificationAdapterBySystem", StringBuilders.toString());

      Notification notification = builder.build();
      Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
      return notification;

    }
  }

  @Override
  public int getId () {
    // A fixed id, so a caller posting every build under it replaces the earlier notification
    // instead of adding another.
    return 888;
  }

  /**
   * Android 12 (API 31) and later require every PendingIntent to declare mutability, so
   * FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT makes a rebuilt intent replace the extras
   * of an existing matching PendingIntent.
   */
  public final int getPendingIntentFlags(){
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
      PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
      :  PendingIntent.FLAG_UPDATE_CURRENT;

  }

  /**
   * Creating a channel whose id already exists does not duplicate it, so calling this on every
   * build is harmless. Below Android O channels do not exist and nothing happens.
   */
  public final void createNotificationChannel(Context context){
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      String name = context.getString(R.string.app_name);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.app_name)");
      // Importance 2 is IMPORTANCE_LOW. With lights, sound, vibration, badge and (on Android Q and
      // later) bubbles all off, notification updates stay silent.
      NotificationChannel notificationChannel = new NotificationChannel("Music Player Compat", name, 2);
      notificationChannel.enableLights(false);
      notificationChannel.setSound(null, null);
      notificationChannel.enableVibration(false);
      notificationChannel.setShowBadge(false);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
        notificationChannel.setAllowBubbles(false);
      }

      NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel);

    }

  }

  /**
   * Turns a PlaybackStateCompat action flag into an icon-only action. Previous, play/pause and
   * next become explicit MusicService intents, each with its own request code. Any other flag
   * becomes a MEDIA_BUTTON broadcast, and a flag with no key code, or a missing receiver, gives an
   * action with a null PendingIntent.
   */
  public final NotificationCompat.Action createActionIntent(Context context, int icon,
                                 long action) {
    int code = -483335239;
    ComponentName componentName =
            new ComponentName(context, MusicService.class);
    Intent intent = new Intent();
    intent.setComponent(componentName);
    intent.putExtra("Sender", "Notification");
    PendingIntent intentPendingIntent = null;
    if (action == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
      intent.setAction("musicplayer.mp3player.playmusic.previous");
      intentPendingIntent = PendingIntent.getService(context, code, intent, getPendingIntentFlags());
    } else if (action == PlaybackStateCompat.ACTION_PLAY_PAUSE) {
      intent.setAction("musicplayer.mp3player.playmusic.togglepause");
      intentPendingIntent = PendingIntent.getService(context, -1934137568, intent, getPendingIntentFlags());
    } else if (action == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
      intent.setAction("musicplayer.mp3player.playmusic.next");
      intentPendingIntent = PendingIntent.getService(context, -331914059, intent, getPendingIntentFlags());
    } else {
      // Any other action goes out as a media button broadcast
      ComponentName receiver = MediaButtonReceiver.getMediaButtonReceiverComponent(context);
      // getMediaButtonReceiverComponent returns null unless exactly one receiver in this package
      // handles MEDIA_BUTTON.
      if (receiver == null) {
        Log.w("MediaButtonReceiver",
                "A unique media button receiver could not be found in the given context, so couldn't build a pending intent.");
        intentPendingIntent = null;
      } else {
        int keyCode;
        // The chain maps PlaybackStateCompat flags to KeyEvent codes. For example, 4 (ACTION_PLAY)
        // becomes 126 (KEYCODE_MEDIA_PLAY) and 512 (ACTION_PLAY_PAUSE) becomes 85
        // (KEYCODE_MEDIA_PLAY_PAUSE); any flag not listed gets 0.
        if (action == 4L) {
          keyCode = 126;
        } else if (action == 2L) {
          keyCode = 127;
        } else if (action == 32L) {
          keyCode = 87;
        } else if (action == 16L) {
          keyCode = 88;
        } else if (action == 1L) {
          keyCode = 86;
        } else if (action == 64L) {
          keyCode = 90;
        } else if (action == 8L) {
          keyCode = 89;
        } else if (action == 512L) {
          keyCode = 85;
        } else {
          keyCode = 0;
        }
        if (keyCode != 0) {
          Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
          mediaButtonIntent.setComponent(receiver);
          // KeyEvent(0, keyCode) is an ACTION_DOWN event for that key.
          mediaButtonIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(0, keyCode));
          // The key code doubles as request code.
          mediaButtonIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
          // FLAG_MUTABLE is set on API 31 and later, where a mutability flag is mandatory; earlier
          // versions pass no flags.
          intentPendingIntent = PendingIntent.getBroadcast(context, keyCode, mediaButtonIntent,
                  Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        } else {
          Log.w("MediaButtonReceiver",
                  "Cannot build a media button pending intent with the given action: " + action);
          intentPendingIntent = null;
        }
      }
    }

    NotificationCompat.Action nowPlayingAction =
            new NotificationCompat.Action(icon, "", intentPendingIntent);
    return nowPlayingAction;
  }
}
