package app.nowplaying;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The tab-configuration method of app.library.CallbackAdapter (kind 8), moved out of it so
 * NowPlayingContainerFragment does not wait for the other screens CallbackAdapter serves.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final NowPlayingContainerFragment owner;

    public TabTitleStrategy(NowPlayingContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Tab 0 shows the queue and starts selected, tab 1 shows the song, and any other index
        // shows the lyrics title.
        Fragment fragment = (NowPlayingContainerFragment) this.owner;
        CustomTabView customTabView = new CustomTabView(fragment.requireContext(), null, 2);
        customTabView.setTabSelected(false);
        if (i == 0) {
            customTabView.setTabSelected(true);
            i = musicplayer.mp3player.playmusic.R.string.queue;
        } else if (i != 1) {
            i = musicplayer.mp3player.playmusic.R.string.lyrics_show_title;
        } else {
            i = musicplayer.mp3player.playmusic.R.string.song;
        }
        customTabView.setTabTitle(i);
        tab.setCustomView(customTabView);
    }
}
