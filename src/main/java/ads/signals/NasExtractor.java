/*
 * Shared function that returns the "nas" string of a JSONObject. optString yields an empty string
 * when the key is missing, and the appenders treat that as no signals.
 */
package ads.signals;

import com.google.android.gms.internal.ads.gn1;

import java.util.List;

import org.json.JSONObject;

public final class NasExtractor implements gn1 {
   public static final NasExtractor INSTANCE = new NasExtractor();

   public NasExtractor() {
   }

   public final Object apply(Object input) {
      JSONObject json = (JSONObject)input;
      List<String> strings = AdsUrlUtils.STRINGS;
      return json.optString("nas");
   }
}
