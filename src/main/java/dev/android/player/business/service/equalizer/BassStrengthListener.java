/*
 * Commits each bass arc change, truncated to an int, under "audiofx.bass.strength", then sends
 * message 4 at once to the activity's handler, which runs the bass task in the background.
 */
package dev.android.player.business.service.equalizer;

import dev.android.player.widget.misc.ArcSeekBar;

public class BassStrengthListener extends ArcSeekBar.OnStrengthChangeListener {
    public final EqualizerActivity activity;

    @Override
    public void onStrengthChanged(float strength, float max, boolean fromUser) {
        activity.settings.getEditor().putInt("audiofx.bass.strength", (int) strength).commit();
        activity.handler.sendEmptyMessage(4);
    }

    public BassStrengthListener(EqualizerActivity activity) {
        this.activity = activity;
    }
}
