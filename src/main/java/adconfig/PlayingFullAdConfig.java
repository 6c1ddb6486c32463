/*
 * Loads three timing values for the in-playback full-screen ad from the JSON stored under
 * "playing_full_ad_config" and caches them in one shared instance. The first getInstance call
 * parses. Every later call returns the cached object even if the stored string has changed. Each
 * fallback equals its field initializer, so a missing key, a null context and a malformed string
 * all give the same per-field defaults.
 */
package adconfig;

import android.content.Context;
import prefs.AppPreferences;
import java.util.Objects;
import org.json.JSONObject;

public class PlayingFullAdConfig {

  public static PlayingFullAdConfig instance;

  /**
   * 8 * 60 * 60 * 1000 = 28,800,000.
   */
  public long requestInterval = 8 * 60 * 60 * 1000;
  public long showInterval = 60 * 1000;
  /**
   * 24 * 60 * 60 * 1000 = 86,400,000. It is computed in int without overflow, then widened to
   * long.
   */
  public long installInterval = 24 * 60 * 60 * 1000;

  public static PlayingFullAdConfig getInstance(Context context) {
    if (instance == null) {
      instance = new PlayingFullAdConfig();
      String config = "{}";
      // A null context skips the stored string, and "{}" yields every default below.
      if (context != null) {
        config = AppPreferences.getString("playing_full_ad_config", config);
      }
      try {
        JSONObject jsonObject = new JSONObject(config);
        // The "enable" value is read but not kept
        jsonObject.optBoolean("enable", false);
        Objects.requireNonNull(instance);
        // The optLong fallbacks repeat the initializers above, so a field keeps its default when
        // its key is missing.
        instance.requestInterval = jsonObject.optLong(
            "request_interval", 8 * 60 * 60 * 1000);
        instance.showInterval = jsonObject.optLong(
            "show_interval", 60 * 1000);
        instance.installInterval = jsonObject.optLong(
            "install_interval", 24 * 60 * 60 * 1000);
      } catch (Exception e) {
        // After a parse error the instance stays cached with its initial values.
        e.printStackTrace();
      }
    }
    return instance;
  }

}
