package adconfig;

public class ItemBannerConfig {

  public static ItemBannerConfig instance;
  public boolean enabled = true;
  public int interval = 30;

  /** The interval under the name the remote config's reader uses ("item_interval"). */
  public int getItemInterval() {
    return interval;
  }

  public void setItemInterval(int itemInterval) {
    interval = itemInterval;
  }

  @Override
  public String toString() {
    // Labels read isEnable and mItemInterval, not the field names.
    return "ItemBannerConfig{" +
        "isEnable=" + enabled +
        ", mItemInterval=" + interval +
        '}';
  }
}
