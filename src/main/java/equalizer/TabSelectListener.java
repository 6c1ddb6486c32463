package equalizer;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.business.service.equalizer.EqualizerActivity;

/**
 * Only b acts: it applies the tab's preset while the equalizer screen is enabled. a and c do
 * nothing.
 */
public class TabSelectListener implements TabLayout.d_2 {
    public final EqualizerActivity activity;

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        if (this.activity.enabled) {
            this.activity.applyPreset(tab.d);
        }
    }

    public TabSelectListener(EqualizerActivity equalizerActivity) {
        this.activity = equalizerActivity;
    }
}
