/*
 * Handles a click on one reverb preset entry, bound to that entry's index. It saves the index as
 * the reverb preset, posts message 3 to the activity, closes the popup and shows the chosen name.
 */
package equalizer;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.business.service.equalizer.EqualizerActivity;
import dev.android.player.business.service.equalizer.ReverbPresetView;

public final class ReverbPresetClickListener implements View.OnClickListener {
    public final ReverbPresetView owner;
    public final int presetIndex;

    @Override
    public final void onClick(View view) {
        ReverbPresetView owner = this.owner;
        int index = presetIndex;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        ReverbPresetView.OnPresetClickListener listener = owner.listener;
        if (listener != null) {
            // The owner's listener must be the equalizer activity, as the popup built in
            // ClickDispatcher sets it.
            EqualizerActivity activity = (EqualizerActivity) listener;
            // Committed synchronously before message 3 is scheduled, so the new index is stored
            // when the message is handled. Index 0 turns reverb off in updatePresetReverb.
            activity.settings.getEditor().putInt("audiofx.reverb.preset", index).commit();
            activity.scheduleMessage(3);
            
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
            
            if (activity.reverbView != null && activity.reverbNames != null) {
                // The index must fall within reverbNames.
                activity.reverbView.setText(activity.reverbNames[index]);
            }
        }
    }

    public ReverbPresetClickListener(ReverbPresetView owner, int index) {
        this.owner = owner;
        this.presetIndex = index;
    }
}
