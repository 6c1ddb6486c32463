/*
 * Decides when to try showing an interstitial as the user moves between screens: on creating most
 * activities, on destroying a fragment inside MainActivity, and on leaving a secondary activity.
 * Every case goes through FullAdManager.show$default. Mask 4 keeps the "replenish_pos_v1" key, so
 * the show also needs that key enabled in CommonFullAdConfig, while mask 6 drops the key. Excluded
 * activities and SplashActivity never trigger a show, and the mainActivityDestroyed flag silences
 * fragment events once MainActivity is going away.
 */
package musicplayer.mp3player.playmusic.advertise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import checks.ActivityChecks;

import musicplayer.mp3player.playmusic.advertise.full.FullAdManager;
import musicplayer.mp3player.playmusic.ui.main.MainActivity;
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity;
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity;

import app.activity.ActivityStack;

public final class AdLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when MainActivity is destroyed and cleared when a new one is created;
     * onFragmentDestroyed checks it before showing anything.
     */
    public boolean mainActivityDestroyed;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof MainActivity) {
            // Clears the flag for the new MainActivity and registers this object for its fragment
            // events. The false argument makes the registration non-recursive, so only fragments
            // directly in MainActivity's support fragment manager are reported, not child
            // fragments.
            this.mainActivityDestroyed = false;
            ((MainActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, false);
            return;
        }

        if (ActivityChecks.isExcluded(activity)) {
            return;
        }

        // Opening NowPlayingActivity shows with the replenish key; other non-splash screens show
        // with no key.
        if (activity instanceof NowPlayingActivity) {
            FullAdManager.show$default(activity, "replenish_pos_v1", null, 4);
        } else if (!(activity instanceof SplashActivity)) {
            FullAdManager.show$default(activity, null, null, 6);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        // While MainActivity is torn down its fragments are destroyed too, and this check stops
        // each of them from triggering an ad.
        if (this.mainActivityDestroyed) {
            return;
        }

        // Dialog fragments are skipped, so dismissing a dialog never shows an interstitial.
        if (fragment instanceof DialogFragment) {
            return;
        }

        FragmentActivity it = fragment.getActivity();
        if (it != null) {
            FullAdManager.show$default(it, "replenish_pos_v1", null, 4);
        }
        Log.i("llc_interstitial", "onFragmentDestroyed fragment=" + fragment);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof SplashActivity) {
            return;
        }

        if (activity instanceof MainActivity) {
            this.mainActivityDestroyed = true;
            return;
        }

        if (ActivityChecks.isExcluded(activity)) {
            return;
        }

        // The ad is shown on ActivityStack's current top activity, not on the one being destroyed;
        // with no top activity nothing is shown.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }

        // Leaving NowPlayingActivity shows with no position key (mask 6); leaving any other screen
        // needs the replenish key to be enabled.
        if (activity instanceof NowPlayingActivity) {
            FullAdManager.show$default(topActivity, null, null, 6);
        } else {
            FullAdManager.show$default(topActivity, "replenish_pos_v1", null, 4);
        }
        Log.i("llc_interstitial", "onActivityDestroyed activity=" + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
