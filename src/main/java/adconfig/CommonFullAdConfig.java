/*
 * Builds one cached ad-timing config from the JSON string stored under "common_full_ad_config",
 * read on the first getInstance call. Later calls return the same object without rereading, so
 * later changes to the stored string are not picked up. Missing keys fall back to the defaults
 * passed to optLong and optBoolean, and a parse failure leaves the field initializers in place.
 */
package adconfig;

import android.content.Context;
import prefs.AppPreferences;
import org.json.JSONObject;

public class CommonFullAdConfig {

  public static CommonFullAdConfig instance;
  /**
   * 4 * 60 * 60 * 1000 = 14,400,000. This value survives only when parsing throws, because a
   * parsed object without "expired" gets 30 * 60 * 1000 = 1,800,000 instead.
   */
  public long expiredTime = 4 * 60 * 60 * 1000;
  public long intervalTime = 60 * 60 * 1000;
  public final JSONObject flags = new JSONObject();

  public static CommonFullAdConfig getInstance(Context context) {
    // The instance is stored before parsing, so a failed parse is still cached and never retried.
    if (instance == null) {
      instance = new CommonFullAdConfig();
      String config = "{}";
      // The context is only tested for null. When it is null, the "{}" default parses to all
      // fallback values.
      if (context != null) {
        config = AppPreferences.getString("common_full_ad_config", config);
      }
      try {
        JSONObject jsonObject = new JSONObject(config);
        instance.expiredTime = jsonObject.optLong("expired", 30 * 60 * 1000);
        instance.intervalTime = jsonObject.optLong("interval", 60 * 60 * 1000);

        // A missing key stores false. put declares JSONException, which the catch below absorbs
        // along with parse errors.
        instance.flags.put("replenish_pos_v1",
            jsonObject.optBoolean("replenish_pos_v1", false));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return instance;
  }
}
