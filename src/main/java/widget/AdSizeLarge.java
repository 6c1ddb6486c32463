package widget;

import android.content.Context;
import android.widget.RemoteViews;

import musicplayer.mp3player.playmusic.R;

/**
 * The 2x2 widget: the 4x2 widget's cover, text and controls in a square layout.
 */
public class AdSizeLarge extends Widget4x2 {
    public AdSizeLarge(Context context) {
        super(context);
    }

    @Override
    public String getSender() {
        return "Widget_2x2";
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.standard_widget_2x2);
    }
}
