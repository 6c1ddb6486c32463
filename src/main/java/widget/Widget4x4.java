/*
 * Renders the 4x4 home-screen widget from a Bundle of playback state into the inherited
 * remoteViews, using the sender string "Widget_4x4" for every intent. A nonzero "id" fills in the
 * controls, title, artist, favourite and play/pause state. A zero or missing id blanks the buttons
 * and routes every tap to the app. Both paths then draw a sharp cover for the upper half and a
 * blurred full-size background, both sized from the cell dimension, and push the views again.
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

public class Widget4x4 extends AdSize {
    public Widget4x4(Context context) {
        super(context);
        // Wiring the background tap here lets it open the app before any update arrives.
        remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
    }

    @Override
    public void updateWidget(AppWidgetManager appWidgetManager, Bundle newOptions, int appWidgetId) {
        // A missing "id" reads as 0 and selects the reset branch.
        long songId = newOptions.getLong("id", 0);
        if (songId != 0) {
            // Default icons are set first. The favourite and play/pause icons are then overwritten
            // from the bundle.
            remoteViews.setImageViewResource(R.id.image_playpause, R.drawable.ic_widget_play);
            remoteViews.setImageViewResource(R.id.image_prev, R.drawable.ic_widget_previous);
            remoteViews.setImageViewResource(R.id.image_next, R.drawable.ic_widget_next);
            remoteViews.setImageViewResource(R.id.image_playqueue, R.drawable.ic_widget_queue);
            remoteViews.setImageViewResource(R.id.image_favourite, R.drawable.ic_widget_fav);
            remoteViews.setOnClickPendingIntent(R.id.image_playpause, NotificationIntents.getTogglePausePendingIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_prev, NotificationIntents.getPreviousPendingIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_next, NotificationIntents.getNextPendingIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_playqueue, NotificationIntents.getNowPlayingPendingIntent(context, "Widget_4x4"));
            // The favourite intent carries the whole bundle, so the toggle knows which song it
            // applies to.
            remoteViews.setOnClickPendingIntent(R.id.image_favourite, NotificationIntents.getToggleFavouritePendingIntent(context, "Widget_4x4", newOptions));
            remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            {
                // The path from the bundle goes to bw0.l, and a true result selects the filled
                // favourite icon.
                boolean isFavourite = bw0.l(newOptions.getString("path"));
                int r = isFavourite ? R.drawable.ic_widget_faved : R.drawable.ic_widget_fav;
                remoteViews.setImageViewResource(R.id.image_favourite, r);
            }

            String t = newOptions.getString("track");
            // Because remoteViews is reused, a null or empty track name keeps the earlier title.
            // An artist is skipped only when it is null, so an empty one clears the description.
            if (!TextUtils.isEmpty(t))
                remoteViews.setTextViewText(R.id.title, t);
            String a = newOptions.getString("artist");
            if (a != null) {
                remoteViews.setTextViewText(R.id.description, a);

            }
            // getBoolean returns false for a missing key, so the play icon shows.
            boolean play = newOptions.getBoolean("playing");
            remoteViews.setImageViewResource(R.id.image_playpause, play ? R.drawable.ic_widget_pause : R.drawable.ic_widget_play);
            // This first push shows the controls before the artwork is loaded.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            //reset widget view to default

            remoteViews.setImageViewBitmap(R.id.image_playpause, null);
            remoteViews.setImageViewBitmap(R.id.image_prev, null);
            remoteViews.setImageViewBitmap(R.id.image_next, null);
            remoteViews.setImageViewBitmap(R.id.image_playqueue, null);
            remoteViews.setImageViewBitmap(R.id.image_favourite, null);
            remoteViews.setOnClickPendingIntent(R.id.image_playpause, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_prev, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_next, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_playqueue, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.image_favourite, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setOnClickPendingIntent(R.id.imageView_cover_blur, NotificationIntents.getLauncherActivityIntent(context, "Widget_4x4"));
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.widget_tap_start));
            remoteViews.setTextViewText(R.id.description, "");
        }

        // The song comes from the "song" parcelable, independently of the "id" checked above.
        Song song = newOptions.getParcelable("song");
        // The float pixel size is truncated to an int. A 100 px cell gives a 400 by 400 blur and a
        // 400 by 200 cover.
        int s1 = (int) context.getResources().getDimension(R.dimen.widget_cell_size_1);
        int radius = (int) context.getResources().getDimension(R.dimen.widget_radius);
        int sizeWidth = s1 * 4;
        int sizeHeight = s1 * 4;
        Size size = new Size(sizeWidth, sizeHeight);
        // the cover takes the upper half of the widget
        Bitmap bitmap = ArtworkLoader.loadScaledArtwork(context, song, size.getWidth(), size.getHeight() / 2, radius);
        // A song whose id is 0 gets an empty cover, even though a bitmap was just loaded for it.
        if (song.id == 0) {
            remoteViews.setImageViewBitmap(R.id.imageView_cover, null);
        } else {
            remoteViews.setImageViewBitmap(R.id.imageView_cover, bitmap);
        }
        Bitmap blur = ArtworkLoader.loadBlurredArtwork(context, song, size.getWidth(), size.getHeight(), radius);
        remoteViews.setImageViewBitmap(R.id.imageView_cover_blur, blur);
        // The second push adds the artwork to the controls already shown.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        Log.d("BaseRemoteViews", "onUpdate: Success + " + appWidgetId);

    }

    @Override
    public RemoteViews getRemoteViews() {
        // Returns the instance that updateWidget mutates, not a copy.
        return remoteViews;
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        // Each call makes a new RemoteViews bound to the 4x4 layout in this app's package.
        return new RemoteViews(context.getPackageName(), R.layout.standard_widget_4x4);
    }
}
