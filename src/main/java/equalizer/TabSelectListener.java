/*
 * Connects the preset tab strip to the equalizer screen, so picking a tab passes its position to
 * applyPreset. The band slider listener also selects tab 0 after a manual edit.
 */
package equalizer;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.business.service.equalizer.EqualizerActivity;

/**
 * Only onTabSelected acts: it applies the tab's preset while the equalizer screen is enabled.
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final EqualizerActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selections made while disabled leave the preset unchanged. Reselecting the current tab
        // does nothing, because onTabReselected is empty.
        if (this.activity.enabled) {
            this.activity.applyPreset(tab.getPosition());
        }
    }

    public TabSelectListener(EqualizerActivity equalizerActivity) {
        this.activity = equalizerActivity;
    }
}
