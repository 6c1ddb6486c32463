/*
 * Runs however the reverb preset popup closes. It turns the arrow back to 0 degrees over 300 ms
 * and clears the activity's popup field, so the next open click finds no popup to dismiss.
 */
package equalizer;

import android.widget.ImageView;
import android.widget.PopupWindow;

import dev.android.player.business.service.equalizer.EqualizerActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final EqualizerActivity activity;

    @Override
    public final void onDismiss() {
        EqualizerActivity activity = this.activity;
        ImageView imageView = activity.arrowView;
        if (imageView != null) {
            imageView.animate().rotation(0.0F).setDuration(300L).start();
        }
        activity.popupWindow = null;
    }

    public PopupDismissListener(EqualizerActivity activity) {
        this.activity = activity;
    }
}
