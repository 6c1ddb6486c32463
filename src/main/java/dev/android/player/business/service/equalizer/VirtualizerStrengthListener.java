/*
 * Commits each virtualizer arc change, truncated to an int, under "audiofx.virtualizer.strength",
 * then sends message 5 straight to the activity's handler, with no delay or merging of repeated
 * changes.
 */
package dev.android.player.business.service.equalizer;

import dev.android.player.widget.misc.ArcSeekBar;

public class VirtualizerStrengthListener extends ArcSeekBar.OnStrengthChangeListener {
    public final EqualizerActivity activity;

    public VirtualizerStrengthListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrengthChanged(float strength, float max, boolean fromUser) {
        activity.settings.getEditor().putInt("audiofx.virtualizer.strength", (int) strength).commit();
        activity.handler.sendEmptyMessage(5);
    }
}
