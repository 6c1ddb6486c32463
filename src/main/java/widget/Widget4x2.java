/*
 * Renders the 4x2 home-screen widget from a Bundle of playback state into the inherited
 * remoteViews, then pushes the result to AppWidgetManager. A nonzero "id" means a song is loaded.
 * In that case the buttons get their icons and pending intents tagged with this widget's sender,
 * and the title, artist, favourite and play/pause state are filled in. Otherwise the buttons are
 * blanked and every tap opens the app. In both cases a blurred cover sized to four by two cells is
 * loaded and pushed.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.widget.RemoteViews;

import app.artwork.ArtworkLoader;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.framework.data.model.Song;

import widget.controls.NotificationIntents;

import musicplayer.mp3player.playmusic.R;

public class Widget4x2 extends AdSize {
    public Widget4x2(Context context) {
        super(context);
        // The background tap is wired here already, so it opens the app even before the first
        // update arrives.
        remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, getSender()));
    }

    @Override
    public void updateWidget(AppWidgetManager appWidgetManager, Bundle newOptions, int appWidgetId) {
        // A missing "id" reads as 0, which selects the reset branch below.
        long songId = newOptions.getLong("id", 0);
        if (songId != 0) {
            // Every icon is reset to its default first. The favourite and play/pause icons are
            // then replaced from the bundle.
            remoteViews.setImageViewResource(R.id.image_playpause, R.drawable.ic_widget_play);
            remoteViews.setImageViewResource(R.id.image_prev, R.drawable.ic_widget_previous);
            remoteViews.setImageViewResource(R.id.image_next, R.drawable.ic_widget_next);
            remoteViews.setImageViewResource(R.id.image_playqueue, R.drawable.ic_widget_queue);
            remoteViews.setImageViewResource(R.id.image_favourite, R.drawable.ic_widget_fav);
            remoteViews.setOnClickPendingIntent(R.id.image_playpause, NotificationIntents.getTogglePausePendingIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_prev, NotificationIntents.getPreviousPendingIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_next, NotificationIntents.getNextPendingIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_playqueue, NotificationIntents.getNowPlayingPendingIntent(context, getSender()));
            // The whole bundle goes into the favourite intent, so the toggle knows which song it
            // applies to.
            remoteViews.setOnClickPendingIntent(R.id.image_favourite, NotificationIntents.getToggleFavouritePendingIntent(context, getSender(), newOptions));
            remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            {
                // The song's path from the bundle goes to bw0.l, and a true result selects the
                // filled favourite icon.
                boolean isFavourite = bw0.l(newOptions.getString("path"));
                int r = isFavourite ? R.drawable.ic_widget_faved : R.drawable.ic_widget_fav;
                remoteViews.setImageViewResource(R.id.image_favourite, r);
            }

            String t = newOptions.getString("track");
            // A null or empty track name leaves the previous title in place, because remoteViews
            // is reused between updates. An empty artist still overwrites the description, and
            // only a null artist is skipped.
            if (!TextUtils.isEmpty(t))
                remoteViews.setTextViewText(R.id.title, t);
            String a = newOptions.getString("artist");
            if (a != null) {
                remoteViews.setTextViewText(R.id.description, a);

            }
            // A missing "playing" key reads as false, which shows the play icon.
            boolean play = newOptions.getBoolean("playing");
            remoteViews.setImageViewResource(R.id.image_playpause, play ? R.drawable.ic_widget_pause : R.drawable.ic_widget_play);
            // Pushing now shows the controls before the artwork load below. The views are pushed
            // again once the blur is set.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            //reset widget view to default
            remoteViews.setImageViewBitmap(R.id.image_playpause, null);
            remoteViews.setImageViewBitmap(R.id.image_prev, null);
            remoteViews.setImageViewBitmap(R.id.image_next, null);
            remoteViews.setImageViewBitmap(R.id.image_playqueue, null);
            remoteViews.setImageViewBitmap(R.id.image_favourite, null);
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.widget_tap_start));
            remoteViews.setTextViewText(R.id.description, "");
            remoteViews.setOnClickPendingIntent(R.id.image_playpause, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_prev, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_next, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_playqueue, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.image_favourite, NotificationIntents.getLauncherActivityIntent(context, getSender()));
            remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, getSender()));
        }
        // This may be null when the bundle has no "song". It is passed to the loader as it is.
        Song song = newOptions.getParcelable("song");
        // getDimension returns pixels as a float, and the cast truncates them. A 110.6 px cell
        // becomes 110, giving a 440 by 220 blur.
        int s1 = (int) context.getResources().getDimension(R.dimen.widget_cell_size_1);
        int radius = (int) context.getResources().getDimension(R.dimen.widget_radius);
        // the blurred background spans four cells by two
        int sizeWidth = s1 * 4;
        int sizeHeight = s1 * 2;
        Size size = new Size(sizeWidth, sizeHeight);

        Bitmap blur = ArtworkLoader.loadBlurredArtwork(context, song, size.getWidth(), size.getHeight(), radius);
        remoteViews.setImageViewBitmap(R.id.imageView_cover_blur, blur);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);


        Log.d("BaseRemoteViews", "onUpdate: Success + " + appWidgetId);
    }

    /** The "Sender" its taps carry, so the service and the favourite toggle tell the sizes apart. */
    public String getSender() {
        return "Widget_4x2";
    }

    @Override
    public RemoteViews getRemoteViews() {
        // Returns the same instance that updateWidget mutates, not a copy.
        return remoteViews;
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        // Each call makes a new RemoteViews bound to the 4x2 layout in this app's package.
        return new RemoteViews(context.getPackageName(), R.layout.standard_widget_4x2);
    }
}
