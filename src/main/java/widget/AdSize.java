package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A home-screen widget's look for one size: builds its RemoteViews from its layout once, then
 * redraws them from the playback state bundle (id, track, artist, playing, path, song).
 */
public abstract class AdSize {
    public final Context context;
    public final RemoteViews remoteViews;

    public AdSize(Context context) {
        this.context = context;
        this.remoteViews = createRemoteViews(context);
    }

    public abstract void updateWidget(AppWidgetManager appWidgetManager, Bundle newOptions, int appWidgetId);

    public abstract RemoteViews getRemoteViews();

    public abstract RemoteViews createRemoteViews(Context context);
}
