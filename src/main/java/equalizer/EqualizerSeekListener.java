/*
 * Handles movement of a band slider on the equalizer screen. Each slider's tag holds its band
 * index, and progress is an offset above the screen's minimum level. A user move rewrites the
 * stored custom band string with the new level; if a built-in preset was active, it first copies
 * the current slider values into that string. It then commits, posts message 2, selects the first
 * tab and applies preset 0. Any change, by the user or not, updates the band's label.
 */
package equalizer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.business.service.equalizer.EqualizerActivity;

import java.util.Locale;

public class EqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EqualizerActivity activity;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int intValue = ((Integer) seekBar.getTag()).intValue();
        // For example, a minimum of -1500 and progress 1800 give 300, shown as "3.0".
        int level = this.activity.minLevel + progress;
        if (fromUser) {
            // A preset other than 0 means the sliders show a built-in preset. Saving them as
            // custom and storing preset 0 makes the edit start from the values on screen.
            if (this.activity.currentPreset != 0) {
                // Copy the levels of the selected preset into the custom preset
                Log.d("EqualizerActivity", "equalizerCopyToCustom()");
                StringBuilder copied = new StringBuilder();
                for (int band = 0; band < this.activity.bandCount; band++) {
                    copied.append(this.activity.bandSeekBars[band].getProgress() + this.activity.minLevel);
                    copied.append(";");
                }
                if (copied.length() > 1) {
                    copied.deleteCharAt(copied.length() - 1);
                }
                this.activity.settings.getEditor().putString("audiofx.equalizer.bandlevels.custom", copied.toString()).commit();
                this.activity.settings.getEditor().putInt("audiofx.eq.preset", 0).commit();
            }
            String custom = this.activity.settings.getCustomBandLevels();
            String[] levels = (TextUtils.isEmpty(custom) ? EqualizerManager.zeroBandLevels(this.activity.bandCount) : custom).split(";");
            // For example, stored "0;0;0;0;0", band 2 and level 300 give "0;0;300;0;0".
            levels[intValue] = String.valueOf(level);
            StringBuilder updated = new StringBuilder();
            for (int band = 0; band < this.activity.bandCount; band++) {
                updated.append(levels[band]);
                updated.append(";");
            }
            if (updated.length() > 1) {
                updated.deleteCharAt(updated.length() - 1);
            }
            // Committed synchronously before message 2 is scheduled, so the new string is already
            // stored when the message is handled.
            this.activity.settings.getEditor().putString("audiofx.equalizer.bandlevels.custom", updated.toString()).commit();
            this.activity.scheduleMessage(2);
            // Selecting tab 0 goes through TabSelectListener, which applies the tab's preset only
            // while the screen is enabled. applyPreset(0) is also called directly.
            TabLayout.Tab tab = this.activity.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            this.activity.applyPreset(0);
        }
        Log.d("EqualizerActivity", "onProgressChanged: " + String.format(Locale.getDefault(), "%.1f", Float.valueOf((level * 1.0f) / 100.0f)));
        // Formatted with the default locale, so the decimal separator may be a comma.
        this.activity.bandValues[intValue].setText(String.format(Locale.getDefault(), "%.1f", Float.valueOf((level * 1.0f) / 100.0f)));
    }

    public EqualizerSeekListener(EqualizerActivity equalizerActivity) {
        this.activity = equalizerActivity;
    }
}
