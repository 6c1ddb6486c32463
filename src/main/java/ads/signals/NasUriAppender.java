/*
 * Adds the signals as a "nas" query parameter to the one stored Uri. When the signals string is
 * null or empty, the same Uri is returned unchanged.
 */
package ads.signals;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.gn1;

public final class NasUriAppender implements gn1 {
   public final Uri uri;

   public NasUriAppender(AdsUrlUtils owner, Uri uri) {
      this.uri = uri;
   }

   public final Object apply(Object input) {
      Uri uri = this.uri;
      String signals = (String)input;
      Uri result = uri;
      if (!TextUtils.isEmpty(signals)) {
         result = AdsUrlUtils.appendQueryParameter(uri, "nas", signals);
      }

      return result;
   }
}
