/*
 * Throttles loading and showing of full-screen ads by time, keeps at most one AdLoader per
 * subclass, and records when an ad was last shown. Subclasses supply the name, intervals,
 * persisted request time and request list. loadAd runs shouldSkipLoad, then starts an AdLoader and
 * stores it. showAd later presents that loader if it is still fresh and the show interval has
 * passed. The show time lives in AdConfigPrefs.fullShowTime, which every subclass reads, so
 * showing one ad type starts the show interval for all of them.
 */
package musicplayer.mp3player.playmusic.advertise.full

import android.app.Activity
import android.content.Context
import adconfig.AdConfigPrefs
import adconfig.CommonFullAdConfig
import adrequest.AdRequestConfig
import ads.loader.AdLoader
import ads.AdError
import ads.AdStatus
import app.callbacks.ActionDispatcher
import app.lifecycle.AppLifecycleObserver
import com.google.ads.ADRequestList
import logging.AppLogger
import logging2.ForwardingLogSink
import logging2.LogSink
import logging2.StateListener

abstract class BaseFullAd {
    /**
     * Assigned as soon as a request starts. shouldSkipLoad treats a non-null value as a load still
     * in progress.
     */
    var loadedAd: AdLoader? = null

    /**
     * lastShowTime also drives the 500 ms repeat guard in showAd. lastLoadTime is set when a load
     * completes and is the base for isAdReady's expiry check.
     */
    var lastShowTime: Long = 0
    var lastLoadTime: Long = 0

    var showPending = false
    var callback: StateListener? = null

    /**
     * With a null activity, only showPending and callback are cleared, and loadedAd and its
     * presenter are left in place.
     */
    fun release(activity: Activity?) {
        if (null != activity) {
            val ad: AdLoader? = loadedAd
            if (null != ad) {
                ad.presenter?.release(activity)
                ad.callback = null
            }
            loadedAd = null
        }
        showPending = false
        callback = null
    }

    fun isAdReady(activity: Activity): Boolean {
        if (loadedAd?.presenter?.isReady() != true) {
            return false
        }
        val config: CommonFullAdConfig = CommonFullAdConfig.getInstance(activity)
        // Example: with expiredTime 3600000 and a load completed 3700000 ms ago, the ad is
        // released and reported as not ready.
        if (System.currentTimeMillis() - lastLoadTime > config.expiredTime) {
            release(activity)
            return false
        }
        return true
    }

    abstract fun getAdName(): String
    abstract fun getShowInterval(activity: Activity): Long
    abstract fun getLastLoadTime(activity: Activity): Long
    abstract fun getRequestInterval(activity: Activity): Long
    abstract fun saveLoadTime(activity: Activity, time: Long)
    abstract fun createAds(activity: Activity): List<AdRequestConfig?>

    fun isInShowInterval(activity: Activity): Boolean {
        val now = System.currentTimeMillis()
        // -1 means the last show time has not been read from preferences yet
        if (AdConfigPrefs.fullShowTime == -1L) {
            AdConfigPrefs.fullShowTime = AdConfigPrefs.prefs.getLong("full_show_time", 0L)
        }
        return now - AdConfigPrefs.fullShowTime < getShowInterval(
            activity
        )
    }

    /**
     * Checks run in order and the first match decides: request interval, show interval, a started
     * show, an interstitial held by FullAdManager, expiry of the last persisted request, and then
     * a loader that is still present. A started show or an expired request releases the old loader
     * and allows a new load.
     */
    open fun shouldSkipLoad(activity: Activity, sink: LogSink?): Boolean {
        // getLastLoadTime is the request start time written by saveLoadTime. Example: with
        // requestInterval 30000 and a request made 10000 ms ago, the load is skipped.
        if (System.currentTimeMillis() - getLastLoadTime(activity) < getRequestInterval(activity)) {
            sink?.write(getAdName() + " Load < Request Interval Not Load AD")
            return true
        }

        if (isInShowInterval(activity)) {
            sink?.write(getAdName() + " Show < Show Interval Not Load AD")
            return true
        }

        if (showPending) {
            release(activity)
            showPending = false
            return false
        }

        if (FullAdManager.hasInterstitial(activity)) {
            sink?.write(getAdName() + " Has AD Not Load AD")
            return true
        }

        if (System.currentTimeMillis() - getLastLoadTime(activity)
            > CommonFullAdConfig.getInstance(activity).expiredTime
        ) {
            release(activity)
            return false
        }

        if (loadedAd != null) {
            sink?.write(getAdName() + " Is Loading")
            return true
        }

        return false
    }


    /**
     * The skip checks write to a ForwardingLogSink wrapper, but the load callbacks use the
     * caller's sink directly: flush on success, write on failure.
     */
    fun loadAd(activity: Activity, sink: LogSink?) {
        if (shouldSkipLoad(activity, ForwardingLogSink(sink))) {
            return
        }
        val callback: AppLifecycleObserver = object : AppLifecycleObserver {
            override fun onAdLoaded(context: Context) {
                lastLoadTime = System.currentTimeMillis()
                sink?.flush()
            }

            override fun onAdLoadFailed(context: Context, message: AdError) {
                AppLogger.getInstance().logMessage(activity, getAdName() + " onAdLoadFailed() message = " + message)
                release(activity)
                // Recorded after release, which has already set loadedAd to null.
                AdRetryManager.lastFailedRequest = this@BaseFullAd
                sink?.write(message.toString())
            }

            override fun onAdClosed(context: Context) {
                this@BaseFullAd.callback?.finish()
                release(activity)
            }

            override fun onAdOpened(context: Context) {
            }
        }
        val adList: ADRequestList = ADRequestList(callback)
        adList.addAll(createAds(activity))
        val load = AdLoader()
        load.load(
            activity, adList, true
        )
        // Stored and persisted right after the request starts, so a second loadAd before
        // completion is refused by the request interval or by the loading check.
        loadedAd = load
        saveLoadTime(
            activity, System.currentTimeMillis()
        )
    }

    fun showAd(activity: Activity, callback: StateListener?) {
        this.callback = callback
        // Every path in showAd ends in complete. On success it reports to the listener and stores
        // the show time in memory and in preferences. On failure it only reports.
        val complete: (Boolean) -> Unit = { success: Boolean ->
            AppLogger.getInstance().logMessage(activity, "show() success = $success")
            this.callback?.setActive(success)
            if (success) {
                lastShowTime = System.currentTimeMillis()
                AdConfigPrefs.fullShowTime = lastShowTime
                val editor = AdConfigPrefs.prefs.edit()
                editor.putLong("full_show_time", lastShowTime)
                editor.apply()
            }
        }
        if (System.currentTimeMillis() - lastShowTime < 500) {
            complete(false)
            return
        }
        // Set before the interval and readiness checks, so a repeat call within 500 ms fails even
        // when this attempt showed nothing.
        lastShowTime = System.currentTimeMillis()
        if (isInShowInterval(activity)) {
            complete(false)
            return
        }
        try {
            if (isAdReady(activity) && loadedAd != null) {
                // Marks a show in progress, so the next shouldSkipLoad releases this loader and
                // loads a fresh one.
                showPending = true
                loadedAd?.show(activity, ActionDispatcher(complete, 2), false, 1500)
            } else {
                complete(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            complete(false)
        }
    }
}
