package ads;

/** Stand-in for the ad SDK's show-result callback: told whether the ad was shown. */
public final class AdStatus {
    private AdStatus() {
    }

    public interface Listener {
        void onValue(boolean value);
    }
}
