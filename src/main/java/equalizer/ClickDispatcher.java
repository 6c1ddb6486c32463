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

/**
 * The kind selects the action, and target must have the matching type or the cast throws: 0
 * EqualizerActivity, 1 SleepTimerSettingDialog, 2 LyricsSaveTipsDialog, anything else
 * DebugActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                SleepTimerSettingDialog dialog = (SleepTimerSettingDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                
                String key = "Set_Cancel";
                // The event name records whether the dialog was opened in reset mode.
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
                debugActivity.startActivity(new Intent(debugActivity, DebugAdPreferenceActivity.class));
                break;
        }
    }
}
