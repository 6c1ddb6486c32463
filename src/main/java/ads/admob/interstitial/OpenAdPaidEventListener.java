/*
 * Passes each paid event of the loaded open ad to AdEventReporter, along with the manager's ad
 * unit id and tag.
 */
package ads.admob.interstitial;

public class OpenAdPaidEventListener implements n4.o_2 {
    public final OpenAdLoadCallback parent;

    public OpenAdPaidEventListener(OpenAdLoadCallback p) {
        parent = p;
    }

    @Override
    public void a(n4.g_2 adValue) {
        // Uses an empty string when a() gives null.
        AdEventReporter.reportPaidEvent(
                parent.activity,
                adValue,
                parent.loader.adUnitId,
                parent.loader.appOpenAd.a() != null ? parent.loader.appOpenAd.a().a() : "",
                "AdmobOpenAd",
                parent.loader.tag
        );
    }
}
