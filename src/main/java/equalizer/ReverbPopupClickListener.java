package equalizer;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import dev.android.player.business.service.equalizer.EqualizerActivity;
import dev.android.player.business.service.equalizer.ReverbPresetView;
import app.util2.PlaylistPlayNextTask;
import musicplayer.mp3player.playmusic.R;

/** Opens the reverb preset popup above the reverb row (ClickDispatcher kind 0, cut out of it). */
public final class ReverbPopupClickListener implements View.OnClickListener {
    public final Object target;

    public ReverbPopupClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                EqualizerActivity activity = (EqualizerActivity) target;
                // Any open popup is dismissed first so only one is shown; its dismiss listener
                // clears the field.
                if (activity.popupWindow != null) {
                    activity.popupWindow.dismiss();
                }
                
                PopupWindow window = new PopupWindow(activity);
                ReverbPresetView presetView = new ReverbPresetView(activity);
                presetView.setOnItemClickListener(activity);
                window.setContentView(presetView);
                
                window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.default_popup_background));
                // Together with focusable, a tap outside or the back key dismisses the popup.
                window.setOutsideTouchable(true);
                window.setFocusable(true);

                // Place the popup above the reverb container, aligned to its right edge
                int[] location = PlaylistPlayNextTask.measure(presetView);
                // Example: container width 1000, location[0] 400 and density 3 give 1000 - 400 +
                // 30 = 630.
                int xOffset = activity.reverbContainer.getWidth() - location[0] + (int) (activity.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                int yOffset = location[1];
                // Negative so the popup moves up from below the container to above it, e.g.
                // location[1] 500 and container height 120 give -620.
                int dropOffset = (-1) * (yOffset + activity.reverbContainer.getHeight());
                
                window.showAsDropDown(activity.reverbContainer, xOffset, dropOffset);
                
                if (activity.arrowView != null) {
                    // The arrow turns to 180° while the popup is open; PopupDismissListener turns
                    // it back.
                    activity.arrowView.animate().rotation(180.0F).setDuration(300L).start();
                }
                
                window.setOnDismissListener(new PopupDismissListener(activity));
                activity.popupWindow = window;
    }
}
