/*
 * Routes a click to one of four actions chosen by an integer kind, casting the target to the type
 * that action expects. Kind 0 opens a reverb preset popup above the equalizer screen's reverb
 * container, turns its arrow and stores the popup on the activity, where a later click or the
 * dismiss listener closes and clears it. Kind 1 logs a sleep timer cancel event and closes that
 * dialog. Kind 2 closes a lyrics tip dialog. Any other kind opens the ad debug settings screen.
 */
package equalizer;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.business.service.equalizer.EqualizerActivity;
import dev.android.player.business.service.equalizer.ReverbPresetView;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugAdPreferenceActivity;

import app.sleeptimer.SleepTimerSettingDialog;
import app.ui.listeners.BaseBottomSheetDialog;
import lyrics.LyricsSaveTipsDialog;
import app.util2.AppLogger;
import app.util2.PlaylistPlayNextTask;
import compat.ColorResolver;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0, 1 or 2 takes the default branch, so
     * target must be the type that branch casts to or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EqualizerActivity activity = (EqualizerActivity) target;
                // An open popup is dismissed first, so at most one reverb popup is shown. Its
                // dismiss listener also turns the arrow back and clears the field before the new
                // window is stored below.
                if (activity.popupWindow != null) {
                    activity.popupWindow.dismiss();
                }
                
                PopupWindow window = new PopupWindow(activity);
                ReverbPresetView presetView = new ReverbPresetView(activity);
                presetView.setOnItemClickListener(activity);
                window.setContentView(presetView);
                
                Object resolver = ColorResolver.INSTANCE;
                window.setBackgroundDrawable(ColorResolver.drawable.resolve(activity, R.drawable.default_popup_background));
                // Outside touches may close the popup, and focus lets it take key events such as
                // back.
                window.setOutsideTouchable(true);
                window.setFocusable(true);

                // Place the popup above the reverb container, aligned to its right edge
                int[] location = PlaylistPlayNextTask.measure(presetView);
                // The first measured value is taken from the container width and 10dp, rounded, is
                // added. For example, width 900, a measured 400 and density 3.0 give 900 - 400 +
                // (int) 30.5 = 530.
                int xOffset = activity.reverbContainer.getWidth() - location[0] + (int) (activity.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                int yOffset = location[1];
                // showAsDropDown places the window below its anchor, so a negative offset equal to
                // the second measured value plus the container height lifts it above the
                // container. For example, 600 and 150 give -750.
                int dropOffset = (-1) * (yOffset + activity.reverbContainer.getHeight());
                
                window.showAsDropDown(activity.reverbContainer, xOffset, dropOffset);
                
                if (activity.arrowView != null) {
                    activity.arrowView.animate().rotation(180.0F).setDuration(300L).start();
                }
                
                // The listener turns the arrow back and nulls the popup field however the window
                // closes.
                window.setOnDismissListener(new PopupDismissListener(activity));
                activity.popupWindow = window;
                break;
                
            case 1:
                SleepTimerSettingDialog dialog = (SleepTimerSettingDialog) target;
                SleepTimerSettingDialog.Companion companion = SleepTimerSettingDialog.Companion;
                // Throws if the captured dialog is null, before any event is logged.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                
                String key = "Set_Cancel";
                // The event name tells a cancel on a reset dialog apart from a cancel on a
                // first-time set.
                if (dialog.isReset) key = "Reset_Cancel";
                AppLogger.logEvent("SleepTimer", key);
                
                dialog.dismiss();
                break;
                
            case 2:
                BaseBottomSheetDialog lyricsDialog = (LyricsSaveTipsDialog) target;
                Intrinsics.checkNotNullParameter(lyricsDialog, "this$0");
                lyricsDialog.dismiss();
                break;
                
            default:
                DebugActivity debugActivity = (DebugActivity) target;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // Reached for every kind above 2 or below 0, so such a dispatcher must hold the
                // debug activity.
                debugActivity.startActivity(new Intent(debugActivity, DebugAdPreferenceActivity.class));
                break;
        }
    }
}
