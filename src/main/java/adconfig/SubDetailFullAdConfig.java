/*
 * Reads full-ad settings for the folder, album, artist and genre detail screens from the JSON
 * under "sub_detail_full_ad_config". It does this once and caches the result in a shared instance.
 * Later getInstance calls reuse the cached object. Missing keys, a null context or a parse failure
 * all leave the values at their initializers, which equal the fallbacks passed to the JSON
 * readers.
 */
package adconfig;

import android.content.Context;
import prefs.AppPreferences;
import org.json.JSONObject;

public class SubDetailFullAdConfig {

  public static SubDetailFullAdConfig instance;
  /**
   * Four independent per-section switches, each off unless its "_enable" key is true.
   */
  public boolean foldersEnabled = false;
  public boolean albumsEnabled = false;
  public boolean artistsEnabled = false;
  public boolean genresEnabled = false;

  /**
   * 10 * 60 * 1000 = 600,000.
   */
  public long requestInterval = 10 * 60 * 1000;
  public long showInterval = 60 * 1000;

  public static SubDetailFullAdConfig getInstance(Context context) {
    if (instance == null) {

      // Cached before parsing, so a malformed stored string is never retried.
      instance = new SubDetailFullAdConfig();

      String config = "{}";
      if (context != null) {
        config = AppPreferences.getString("sub_detail_full_ad_config", config);
      }

      try {
        JSONObject jsonObject = new JSONObject(config);
        // For example, {"albums_enable":true,"show_interval":30000} sets only albumsEnabled true
        // and showInterval to 30,000, and leaves requestInterval at 600,000.
        instance.foldersEnabled = jsonObject.optBoolean("folders_enable", false);
        instance.albumsEnabled = jsonObject.optBoolean("albums_enable", false);
        instance.artistsEnabled = jsonObject.optBoolean("artists_enable", false);
        instance.genresEnabled = jsonObject.optBoolean("genres_enable", false);

        instance.requestInterval = jsonObject.optLong("request_interval", 10 * 60 * 1000);
        instance.showInterval = jsonObject.optLong("show_interval", 60 * 1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return instance;
  }
}
