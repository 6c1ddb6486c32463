/*
 * Builds a new list with one Uri for each stored Uri, in the same order. The "nas" parameter is
 * added only to those Uris that AdsUrlUtils.canAppendSignals accepts, and only when the signals
 * string is non-empty. All other Uris are copied as they are.
 */
package ads.signals;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.gn1;

import java.util.ArrayList;
import java.util.List;

public final class NasUriListAppender implements gn1 {
   public final List uris;

   public NasUriListAppender(AdsUrlUtils owner, List uris) {
      this.uris = uris;
   }

   public final Object apply(Object input) {
      List uris = this.uris;
      String signals = (String)input;
      ArrayList result = new ArrayList();

      // Every element of the stored list must be a Uri, or the loop throws ClassCastException.
      for (Uri uri : (List<Uri>)uris) {
         Uri updated = uri;
         if (AdsUrlUtils.canAppendSignals(uri) && !TextUtils.isEmpty(signals)) {
            updated = AdsUrlUtils.appendQueryParameter(uri, "nas", signals);
         }

         result.add(updated);
      }

      return result;
   }
}
