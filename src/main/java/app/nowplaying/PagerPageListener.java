/*
 * A page change callback for the container fragment's pager that reacts only to scroll state
 * changes.
 */
package app.nowplaying;

import androidx.viewpager2.widget.ViewPager2;

import musicplayer.mp3player.playmusic.advertise.full.FullAdManager;

public final class PagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final NowPlayingContainerFragment host;

    public PagerPageListener(NowPlayingContainerFragment nowPlayingContainerFragment) {
        this.host = nowPlayingContainerFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // States 0 and 1 hide the overlay, and state 2 calls FullAdManager.show with the host's
        // activity and replenish_pos_v1. Any other state is ignored.
        if (state != 0 && state != 1) {
            if (state != 2) {
                return;
            }
            FullAdManager.show(this.host.getActivity(), "replenish_pos_v1", null);
        } else {
            this.host.hideOverlay(false);
        }
    }
}
