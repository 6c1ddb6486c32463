/*
 * Opens the private "ad_config" preferences once, at class load, and keeps a show-time value that
 * starts at -1.
 */
package adconfig;

import android.content.Context;
import android.content.SharedPreferences;
import appcontext.AppContextHolder;

public class AdConfigPrefs {

  /**
   * AppContextHolder.context must already be set when this class is first touched, or the static
   * initializer fails.
   */
  public static SharedPreferences prefs = AppContextHolder.context.getSharedPreferences("ad_config",
      Context.MODE_PRIVATE);

  public static long fullShowTime = -1;

}
