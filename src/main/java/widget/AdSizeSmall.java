package widget;

import android.content.Context;
import android.widget.RemoteViews;

import musicplayer.mp3player.playmusic.R;

/**
 * The 4x1 widget: the 4x2 widget's cover, text and controls in one row.
 */
public class AdSizeSmall extends Widget4x2 {
    public AdSizeSmall(Context context) {
        super(context);
    }

    @Override
    public String getSender() {
        return "Widget_4x1";
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.standard_widget_4x1);
    }
}
