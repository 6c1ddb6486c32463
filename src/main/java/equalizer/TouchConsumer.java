/*
 * A shared listener that reports every touch as handled, so the view it is attached to does no
 * touch handling of its own.
 */
package equalizer;

import android.view.MotionEvent;
import android.view.View;

import dev.android.player.business.service.equalizer.EqualizerActivity;

public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int zero = EqualizerActivity.ZERO;
        return true;
    }
}
