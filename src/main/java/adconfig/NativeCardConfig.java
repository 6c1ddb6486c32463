/*
 * Builds one cached exit-card config from the JSON stored under "exit_card_config" on the first
 * getInstance call, then returns that object unchanged. The enabled flag defaults to off and the
 * interval defaults to one hour. Both defaults are also used when the string fails to parse.
 */
package adconfig;

import android.content.Context;
import prefs.AppPreferences;
import org.json.JSONObject;

public class NativeCardConfig {

  public static NativeCardConfig instance;
  public boolean enabled = false;
  /**
   * 60 * 60 * 1000 = 3,600,000, which fits easily in an int.
   */
  public int interval = 60 * 60 * 1000;

  public static NativeCardConfig getInstance(Context context) {
    if (instance == null) {
      // The instance is cached before parsing, so a bad stored string is not read again on later
      // calls.
      instance = new NativeCardConfig();

      String config = "{}";
      if (context != null) {
        config = AppPreferences.getString("exit_card_config", config);
      }

      try {
        JSONObject jsonObject = new JSONObject(config);
        instance.enabled = jsonObject.optBoolean("enable", false);
        // optInt falls back to 3,600,000 when "interval" is absent.
        instance.interval = jsonObject.optInt("interval", 60 * 60 * 1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return instance;
  }

  @Override
  public String toString() {
    // With the default values this prints NativeCardConfig{isEnable=false, mInterval=3600000}.
    return "NativeCardConfig{" +
        "isEnable=" + enabled +
        ", mInterval=" + interval +
        '}';
  }
}
