/*
 * Works like the click-signals fetcher, but for a list of impression URIs. It asks the owner to
 * fetch the publisher custom-rendered impression signals, then hands them to rt1.q with a
 * NasUriListAppender over the whole list and the owner's executor.
 */
package ads.signals;

import com.google.android.gms.internal.ads.qs1;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.wr1;

import java.util.ArrayList;

public final class ImpressionSignalsFetcher implements wr1 {
   public final AdsUrlUtils owner;
   public ImpressionSignalsFetcher(AdsUrlUtils owner) {
      this.owner = owner;
   }

   public final qs1 g(Object input) {
      AdsUrlUtils owner = this.owner;
      ArrayList uris = (ArrayList)input;
      return rt1.q(owner.fetchSignals("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new NasUriListAppender(owner, uris), owner.executor);
   }
}
