/*
 * Forwards each value event it receives through a(...) to AdEventReporter, tagged with the ad unit
 * id, placement and "AdmobInterstitial" label, all read from the load callback that created it, so
 * that callback's loaded ad must already be stored when events arrive.
 */
package ads.admob.interstitial;

import android.app.Activity;
import n4.g_2;
import n4.o_2;

/**
 * An event listener for Admob's interstitial.
 */
public class AdmobInterstitialListener implements o_2 {

    /**
     * Read on every event; adConfig.loadedAd is dereferenced, so it must be non-null when a(...)
     * runs.
     */
    public final AdmobInterstitialLoadCallback parent;

    public AdmobInterstitialListener(AdmobInterstitialLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void a(g_2 adValue) {
        AdmobInterstitialLoadCallback callback = parent;
        Activity activity = callback.activity;
        AdmobInterstitialConfig adConfig = callback.adConfig;
        // An empty string is passed when loadedAd.a() returns null.
        AdEventReporter.reportAdValue(
                activity,
                adValue,
                adConfig.adUnitId,
                // name of the mediation adapter that served the ad, if known
                adConfig.loadedAd.a() != null ? parent.adConfig.loadedAd.a().a() : "",
                "AdmobInterstitial",
                parent.adConfig.placement
        );
    }
}
