/*
 * Provides a value chosen by kind. Kind 0 maps the request's ad format to a zzbbg value. Kind 1
 * returns the c field of a co0. Any other kind puts the String from a d62 into a new xi1 under
 * "request_id".
 */
package ads.signals;

import com.google.android.gms.internal.ads.co0;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.u52;
import com.google.android.gms.internal.ads.xi1;
import com.google.android.gms.internal.ads.zzbbg;

import java.util.Objects;

public final class SignalsProvider implements u52 {
   public final int kind;
   public final Object source;
   public SignalsProvider(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final Object a() {
      zzbbg initiator;
      Object result;
      switch (this.kind) {
         case 0:
            // Matching is exact and case-sensitive. For example, "NATIVE" gives AD_LOADER, while
            // "banner" or any unknown format gives AD_INITIATER_UNSPECIFIED. A null format throws
            // NullPointerException from the string switch.
            switch (((AdFormatRequest)this.source).adFormat) {
               case "BANNER":
                  initiator = zzbbg.BANNER;
                  break;
               case "INTERSTITIAL":
                  initiator = zzbbg.INTERSTITIAL;
                  break;
               case "NATIVE":
                  initiator = zzbbg.AD_LOADER;
                  break;
               case "REWARDED":
                  initiator = zzbbg.REWARD_BASED_VIDEO_AD;
                  break;
               default:
                  initiator = zzbbg.AD_INITIATER_UNSPECIFIED;
            }

            result = Objects.requireNonNull(initiator, "Cannot return null from a non-@Nullable @Provides method");
            return result;
         case 1:
            return ((co0)this.source).c;
         default:
            // source must be a d62 whose a() yields a String, or the cast throws
            // ClassCastException.
            String requestId = (String)((d62)this.source).a();
            xi1 params = new xi1();
            params.a.put("request_id", requestId);
            result = params;
            return result;
      }
   }
}
