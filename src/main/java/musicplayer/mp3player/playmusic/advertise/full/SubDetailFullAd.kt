/*
 * Singleton full-screen ad built on BaseFullAd. It persists its request time under its own
 * preference key, reads its intervals from SubDetailFullAdConfig, and chooses the request list by
 * country code and new-user flag. Four entry points differ only in which config switch they check.
 * Each one starts a load with a Listener bound to the calling fragment. When the load succeeds,
 * the Listener shows the ad through FullAdManager if the fragment is still resumed, and it logs
 * failures. The Listener lets go of the fragment at its view's first pause, and does nothing after
 * that.
 */
package musicplayer.mp3player.playmusic.advertise.full

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import adfactory.AdMobBuilder
import adunit.FrameBinding
import adconfig.AdConfigPrefs
import adconfig.SubDetailFullAdConfig
import adrequest.AdRequestConfig
import app.util.CountryUtil
import app.util2.AppPrefs
import com.google.android.gms.internal.ads.si0
import com.google.android.gms.internal.ads.wn0
import java.lang.ref.WeakReference
import logging.AppLogger
import logging2.LogSink

object SubDetailFullAd : BaseFullAd() {
    override fun getAdName(): String = "SubDetailFullAd"
    override fun getShowInterval(activity: Activity): Long =
        SubDetailFullAdConfig.getInstance(activity)
            .showInterval

    override fun getLastLoadTime(activity: Activity): Long =
        AdConfigPrefs.prefs.getLong("sub_detail_load_time", 0L)

    override fun getRequestInterval(activity: Activity): Long =
        SubDetailFullAdConfig.getInstance(activity)
            .requestInterval

    override fun saveLoadTime(activity: Activity, time: Long) {
        val editor = AdConfigPrefs.prefs.edit()
        editor.putLong("sub_detail_load_time", time)
        editor.apply()
    }

    /**
     * There are six branches: IN, US and any other code, each split by isNewUser. Every branch
     * passes the same argument shape with a placement name and three FrameBinding entries, and
     * only those strings differ. Example: code US with isNewUser false takes the I_DetailsPage_US
     * branch. The !! throws NullPointerException if no country code is returned.
     */
    override fun createAds(activity: Activity): List<AdRequestConfig?> {
        val isNewUser = AppPrefs.getInstance(activity).isNewUser
        return when (CountryUtil.getCountryCode(activity)!!) {
            "IN" -> if (isNewUser) {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPageNewUser_IN"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_01"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_02"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_03"
                    )
                )
            } else {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPage_IN"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_04"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_05"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_06"
                    )
                )
            }

            "US" -> if (isNewUser) {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPageNewUser_US"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_07"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_08"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_09"
                    )
                )
            } else {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPage_US"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_10"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_11"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_12"
                    )
                )
            }

            else -> if (isNewUser) {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPageNewUser"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_13"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_14"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_15"
                    )
                )
            } else {
                AdMobBuilder.buildRequests(
                    activity, null, si0("I_DetailsPage"),
                    wn0(false),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_16"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_17"
                    ),
                    FrameBinding(
                        activity,
                        "YOUR_ADMOB_UNIT_ID_18"
                    )
                )
            }
        }
    }

    /**
     * The Listener is created, and so registered on the fragment's view lifecycle, before the
     * switch is checked. When the switch is off, the Listener stays registered until that view's
     * next pause. A fragment with no activity returns before anything is created.
     */
    fun loadArtistsAd(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val listener: Listener = Listener(fragment)
        if (SubDetailFullAdConfig.getInstance(activity).artistsEnabled) {
            loadAd(activity, listener)
        } else {
            AppLogger.getInstance().logMessage(activity, "SubDetailFullAd onLoadArtistsAd Remote is not enable")
        }
    }

    /**
     * Same flow as loadArtistsAd, gated by albumsEnabled.
     */
    fun loadAlbumsAd(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val listener: Listener = Listener(fragment)
        if (SubDetailFullAdConfig.getInstance(activity).albumsEnabled) {
            loadAd(activity, listener)
        } else {
            AppLogger.getInstance().logMessage(activity, "SubDetailFullAd onLoadAlbumsAd Remote is not enable")
        }
    }

    /**
     * Same flow as loadArtistsAd, gated by genresEnabled.
     */
    fun loadGenresAd(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val listener: Listener = Listener(fragment)
        if (SubDetailFullAdConfig.getInstance(activity).genresEnabled) {
            loadAd(activity, listener)
        } else {
            AppLogger.getInstance().logMessage(activity, "SubDetailFullAd onLoadGenresAd Remote is not enable")
        }
    }

    /**
     * Same flow as loadArtistsAd, gated by foldersEnabled.
     */
    fun loadFoldersAd(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val listener: Listener = Listener(fragment)
        if (SubDetailFullAdConfig.getInstance(activity).foldersEnabled) {
            loadAd(activity, listener)
        } else {
            AppLogger.getInstance().logMessage(activity, "SubDetailFullAd onLoadFoldersAd Remote is not enable")
        }
    }


    /**
     * Serves both as the LogSink handed to loadAd and as an observer of the fragment's view
     * lifecycle. The WeakReference keeps a pending load from holding the fragment in memory.
     */
    class Listener(fragment: Fragment) : LogSink, LifecycleEventObserver {
        val fragmentRef: WeakReference<Fragment> = WeakReference<Fragment>(fragment)

        init {
            // Observe the fragment's view lifecycle
            fragmentRef.get()?.apply {
                // Throws when there is no view, so a Listener can only be created while the fragment
                // has one.
                viewLifecycleOwner.lifecycle.addObserver(this@Listener)
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            Log.d(TAG, "onStateChanged() called with: source = $source, event = $event")
            // The first ON_PAUSE ends the binding: the observer is removed and the reference
            // cleared. A load that finishes after the user leaves the page therefore shows
            // nothing, even if the user returns.
            if (event == Lifecycle.Event.ON_PAUSE) {
                source.lifecycle.removeObserver(this)
                fragmentRef.clear()
            }
        }

        /**
         * Receives the failure message from onAdLoadFailed in BaseFullAd. Nothing is logged once
         * the fragment is gone or has no activity.
         */
        override fun write(msg: String?) {
            val activity = fragmentRef.get()?.activity ?: return
            AppLogger.getInstance().logMessage(activity, "SubDetailFullAd onAdLoadFailed $msg")
        }

        /**
         * Called when the load succeeds. The ad is shown only while the fragment is added and
         * resumed; otherwise the loaded ad stays in loadedAd for a later showAd.
         */
        override fun flush() {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity ?: return
            if (fragment.isAdded && fragment.isResumed) {
                FullAdManager.show(activity, null, null)
            }
        }

        private companion object {
            private const val TAG = "SubDetailFullAd"
        }
    }
}
