package adconfig;

public class ItemBannerConfig {

  public static ItemBannerConfig instance;
  public boolean enabled = true;
  public int interval = 30;

  @Override
  public String toString() {
    // Labels read isEnable and mItemInterval, not the field names.
    return "ItemBannerConfig{" +
        "isEnable=" + enabled +
        ", mItemInterval=" + interval +
        '}';
  }
}
