/*
 * Maps a click Uri to a result of type qs1: it asks the owner to fetch the publisher
 * custom-rendered click signals, then hands them to rt1.q with a NasUriAppender bound to the Uri
 * and the owner's executor.
 */
package ads.signals;

import android.net.Uri;

import com.google.android.gms.internal.ads.qs1;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.wr1;

public final class ClickSignalsFetcher implements wr1 {
   public final AdsUrlUtils owner;
   public ClickSignalsFetcher(AdsUrlUtils owner) {
      this.owner = owner;
   }

   public final qs1 g(Object input) {
      AdsUrlUtils owner = this.owner;
      Uri uri = (Uri)input;
      return rt1.q(owner.fetchSignals("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new NasUriAppender(owner, uri), owner.executor);
   }
}
