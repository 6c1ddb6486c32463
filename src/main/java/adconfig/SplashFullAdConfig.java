/*
 * Parses the splash-screen full ad settings once from the JSON under "splash_full_ad_config" and
 * keeps them in a shared cached instance. Later getInstance calls return that object without
 * reparsing. Every optX fallback matches its field initializer, so missing keys and unparsable
 * input produce the same defaults.
 */
package adconfig;

import android.content.Context;
import prefs.AppPreferences;
import org.json.JSONObject;

public class SplashFullAdConfig {

  public static SplashFullAdConfig instance;
  /**
   * Off unless the stored JSON sets "enable" to true.
   */
  public boolean enabled = false;
  public long duration = 3500;
  public long requestInterval = 60 * 1000;
  public long showInterval = 60 * 1000;
  /**
   * This is the only flag here that defaults to true.
   */
  public boolean showInSplash = true;

  public static SplashFullAdConfig getInstance(Context context) {
    if (instance == null) {

      // It is assigned before parsing, so even a failed parse leaves this object cached for all
      // later calls.
      instance = new SplashFullAdConfig();

      String config = "{}";
      if (context != null) {
        config = AppPreferences.getString("splash_full_ad_config", config);
      }

      try {
        JSONObject jsonObject = new JSONObject(config);
        // For example, a stored {"enable":true} gives enabled true, duration 3500, both intervals
        // 60,000 and showInSplash true.
        instance.enabled = jsonObject.optBoolean("enable", false);
        instance.duration = jsonObject.optLong("duration", 3500);
        instance.requestInterval = jsonObject.optLong("request_interval", 60 * 1000);
        instance.showInterval = jsonObject.optLong("show_interval", 60 * 1000);
        instance.showInSplash = jsonObject.optBoolean("show_in_splash", true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return instance;
  }
}
