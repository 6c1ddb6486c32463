/*
 * Holds a shared instance slot and an enabled flag, and nothing here creates the instance, so it
 * stays null until assigned.
 */
package adconfig;

public class AdSwitchConfig {

  public static AdSwitchConfig instance;
  public boolean enabled;

}
