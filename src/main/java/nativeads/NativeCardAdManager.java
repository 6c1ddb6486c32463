/*
 * Loads and shows one native card ad whose state lives in static fields shared by all callers.
 * loadAd builds a request list for the user's country and new-user status, queues the caller's
 * listener and starts loading through a NativeCardHolder unless a load is already running.
 * CardAdListener then wraps the loaded view in a frame, stores it weakly in adViewRef and notifies
 * the queued listeners once. showAd places that view in a parent, or loads first and calls itself
 * again on success, while release and removeAdView detach the view and drop the listeners.
 */
package nativeads;

import adconfig.AdConfigPrefs;
import adconfig.NativeCardConfig;
import adholder.NativeCardHolder;
import adlistener.BaseAdListener;
import adlistener.NativeCardAdListener;
import admemory.MemoryManager;
import adpresenter.AdPresenter;
import adrequest.AdMobBuilder;
import adunit.AdUnitConfig;
import adunit.NativeWidth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.p_2;

import app.util2.AppPrefs;
import appcontext.AppContextHolder;
import kotlin.jvm.functions.Function0;

import com.google.ads.ADRequestList;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.si0;

import kotlin.Unit;
import app.util.CountryUtil;
import app.util2.ResultUtils;
import wrapper.PlainFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;

public final class NativeCardAdManager {

    /**
     * The singleton exists only for the instance methods; all state is static.
     */
    public static final NativeCardAdManager instance = new NativeCardAdManager();

    public static NativeCardHolder adHolder;
    public static WeakReference<View> adViewRef;
    /**
     * Listeners waiting for the current load. They are notified once and cleared on success, and
     * removeAdView and release also clear them.
     */
    public static List<NativeCardAdListener> listeners = new ArrayList<>();
    public static NativeCardConfig exitState;
    /**
     * True from the start of a load until CardAdListener receives a result; while it is true,
     * loadAd only queues its listener.
     */
    public static boolean isLoading;

    public void loadAd(Activity activity, NativeCardAdListener listener) {
        // A config that is present but disabled stops the load before the listener is queued; a
        // null config lets loading go ahead.
        exitState = NativeCardConfig.getInstance(activity);
        if (exitState != null && !exitState.enabled) {
            return;
        }

        if (listener != null)
            listeners.add(listener);

        // The listener was queued above, so a caller that arrives during a running load is still
        // notified when that load finishes.
        if (isLoading)
            return;

        ADRequestList requestList = new ADRequestList(new CardAdListener());
        // Ad width is the screen width minus dpToPx(40); for example, 1080 px minus 120 px gives
        // 960.
        int width = activity.getResources().getDisplayMetrics().widthPixels - ResultUtils.dpToPx(40);
        Application application = AppContextHolder.application;
        float adWidth = width;
        boolean isNewUser = AppPrefs.getInstance(activity).isNewUser();
        String country = CountryUtil.getCountryCode(activity);
        // requireNonNull throws if no country code is available.
        Objects.requireNonNull(country);

        // ad placement and unit ids depend on the country and on whether the user is new
        si0 placement;
        NativeWidth nativeWidth;
        AdUnitConfig firstUnit;
        AdUnitConfig secondUnit;
        AdUnitConfig thirdUnit;
        // Only the country codes IN and US get their own placements, and every other country uses
        // the shared ones. Each case is split by isNewUser into three ad unit ids.
        if (country.equals("IN")) {
            if (isNewUser) {
                placement = new si0("R_N_ExitNewUser_IN");
                nativeWidth = new NativeWidth(adWidth);
                firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000001");
                secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000002");
                thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000003");
            } else {
                placement = new si0("R_N_Exit_IN");
                nativeWidth = new NativeWidth(adWidth);
                firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000004");
                secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000005");
                thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000006");
            }
        } else if (country.equals("US")) {
            if (isNewUser) {
                placement = new si0("R_N_ExitNewUser_US");
                nativeWidth = new NativeWidth(adWidth);
                firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000007");
                secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000008");
                thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000009");
            } else {
                placement = new si0("R_N_Exit_US");
                nativeWidth = new NativeWidth(adWidth);
                firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000010");
                secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000011");
                thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000012");
            }
        } else if (isNewUser) {
            placement = new si0("R_N_ExitNewUser");
            nativeWidth = new NativeWidth(adWidth);
            firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000013");
            secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000014");
            thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000015");
        } else {
            placement = new si0("AD_R_N");
            nativeWidth = new NativeWidth(adWidth);
            firstUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000016");
            secondUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000017");
            thirdUnit = new AdUnitConfig(activity, "ca-app-pub-0000000000000000/0000000018");
        }
        requestList.addAll(AdMobBuilder.buildNativeRequests(activity, R.layout.view_native_card_ad, null,
                placement, nativeWidth, firstUnit, secondUnit, thirdUnit));

        // The holder is created once and reused by later loads until release sets it to null.
        if (adHolder == null) {
            adHolder = new NativeCardHolder();
        }
        isLoading = true;

        NativeCardHolder holder = adHolder;
        if (holder != null) {
            // Reset before the new load so that isAdReady reports false while it runs.
            holder.adReady = false;
            holder.tag = "";
            // CardAdListener, given to the request list above, passes both checks; they guard the
            // holder's cast to NativeCardAdListener.
            if (requestList.getADListener() == null) {
                throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() == null, please check.");
            }
            if (!(requestList.getADListener() instanceof NativeCardAdListener)) {
                throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() type error, please check.");
            }
            holder.requestIndex = 0;
            holder.listener = (NativeCardAdListener) requestList.getADListener();
            holder.requestList = requestList;
            // When free memory is low, no request is made and the failure is reported at once to
            // holder.listener's onAdLoadFailed.
            if (MemoryManager.getInstance().isRamLow(activity)) {
                p_2 adError = new p_2("Free RAM Low, can't load ads.", 3);
                NativeCardAdListener adListener = holder.listener;
                if (adListener != null) {
                    adListener.onAdLoadFailed(activity, adError);
                }
            } else {
                holder.loadRequest(activity, holder.getCurrentRequest());
            }
        }
        long curTime = System.currentTimeMillis();
        SharedPreferences prefs = AdConfigPrefs.prefs;
        if (activity != null) {
            SharedPreferences.Editor editor = AdConfigPrefs.prefs.edit();
            // Stores the time this load was started under exit_card_load_time.
            editor.putLong("exit_card_load_time", curTime);
            editor.apply();
        }
    }

    /**
     * Tears down the shared state: it detaches the view, drops the weak reference, destroys the
     * presenter, and clears the listeners and the holder. activity may be null when the failure
     * context was not an Activity, and any exception is printed rather than thrown.
     */
    public static void release(Activity activity) {
        try {

            // remove card view
            removeAdView();
            if (adViewRef != null)
                adViewRef.clear();
            adViewRef = null;

            if (adHolder != null) {
                AdPresenter adPresenter = adHolder.presenter;
                if (adPresenter != null) {
                    adPresenter.destroy(activity);
                    // The holder's listener is cleared only when a presenter existed; the holder
                    // itself is dropped below either way.
                    adHolder.listener = null;
                }
            }
            if (listeners != null) {
                synchronized (listeners) {
                    listeners.clear();
                }
            }
            adHolder = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loaded means the wrapped view is still reachable; isAdReady reads the holder's own flag
     * instead.
     */
    public boolean isAdLoaded() {
        View view = adViewRef != null ? adViewRef.get() : null;
        return view != null;
    }

    /** Whether the holder has a card ready to show. */
    public boolean isAdReady() {
        return adHolder != null && adHolder.adReady;
    }

    public static void showAd(final Activity activity, final ViewGroup parent, final Function0<Unit> callback) {

        // removeAdView first detaches the view from any previous parent, because a view can have
        // only one parent; it also clears the waiting listeners.
        if (instance.isAdLoaded()) {
            removeAdView();
            parent.removeAllViews();

            View view = adViewRef != null ? adViewRef.get() : null;
            if (view != null) {
                parent.addView(view);
            }

            if (callback != null) {
                callback.invoke();
            }
        } else {

            // On success, CardAdListener stores adViewRef before notifying listeners, so this
            // retry finds the ad loaded and places it. On failure, parent is left untouched and
            // callback does not run.
            instance.loadAd(activity, new NativeCardAdListener() {
                @Override
                public void onAdLoad(Context context, View view) {
                    NativeCardAdManager.showAd(activity, parent, callback);
                }

                @Override
                public void onAdClick(Context context) {

                }

                @Override
                public void onAdLoadFailed(Context context, p_2 adError) {

                }
            });
        }
    }

    public static void removeAdView() {
        // Views are left alone when the ad was never loaded or has been collected, but the
        // listener list is cleared in every case.
        if (adViewRef != null && adViewRef.get() != null) {
            ViewParent viewParent = null;
            if (adViewRef != null && adViewRef.get() != null) {
                viewParent = adViewRef.get().getParent();
            }

            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(adViewRef != null ? adViewRef.get() : null);
            }

        }

        if (listeners != null) {
            synchronized (listeners) {
                listeners.clear();
            }
        }
    }

    public static final class CardAdListener implements NativeCardAdListener {

        @Override
        public void onAdLoad(Context context, View view) {

            // Cleared before anything else, so even a null view ends the loading state.
            isLoading = false;

            if (view != null) {
                View cardView = view;

                Context mContext = cardView.getContext();
                Intrinsics.checkNotNullExpressionValue(mContext, "view.context");
                // The card is moved into a fresh frame after leaving any current parent. adViewRef
                // points at the frame, not the card, while listeners receive the card itself.
                FrameLayout mCardAdContainer = (FrameLayout) new PlainFrameLayout(mContext, null, 2);

                ViewParent viewParent = cardView.getParent();
                ViewGroup cardParent = (ViewGroup) (viewParent instanceof ViewGroup ? viewParent : null);
                if (cardParent != null) {
                    cardParent.removeView(cardView);
                }

                mCardAdContainer.addView(cardView);
                adViewRef = new WeakReference<View>(mCardAdContainer);
            }

            if (listeners != null) {
                synchronized (listeners) {

                    Log.d("ADLog", "onAdLoad() called mListeners.size = " + listeners.size());

                    // iterate over a copy, a listener may clear the list while being notified
                    for (NativeCardAdListener listener : new ArrayList<>(listeners)) {

                        if (listener != null)
                            listener.onAdLoad(context, view);
                    }

                    // Each load notifies its queued listeners only once.
                    listeners.clear();
                }
            }
        }

        @Override
        public void onAdClick(Context context) {

        }

        @Override
        public void onAdLoadFailed(Context context, p_2 adError) {
            // After a failure, release drops the holder and listeners, so the next loadAd starts
            // with a new holder.
            isLoading = false;

            Activity activity = null;
            if (context instanceof Activity)
                activity = (Activity) context;

            release(activity);
        }
    }
}
