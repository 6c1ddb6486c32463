/*
 * Reads an input stream into a SignalsResponse through a JsonReader. It then attaches the
 * request's extras bundle as a JSON string and hands the response to rt1.n.
 */
package ads.signals;

import admanager.AdManager;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.qs1;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.wr1;
import com.google.android.gms.internal.ads.zzcdq;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class JsonBundleParser implements wr1 {
   public final zzcdq request;

   public JsonBundleParser(zzcdq request) {
      this.request = request;
   }

   public final qs1 g(Object input) throws IOException {
      zzcdq request = this.request;
      InputStream stream = (InputStream)input;
      // InputStreamReader is built without a charset, so the stream is decoded with the platform
      // default charset.
      SignalsResponse response = new SignalsResponse(new JsonReader(new InputStreamReader(stream)));
      Bundle extras = request.z;

      try {
         response.extrasJson = AdManager.instance.util.bundleToJson(extras).toString();
      } catch (JSONException e) {
         response.extrasJson = "{}";
      }

      return rt1.n(response);
   }
}
