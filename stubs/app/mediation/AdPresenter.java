package app.mediation;

/** Stand-in for the ad SDK's handle on a loaded app-open ad: whether it is loaded. */
public interface AdPresenter extends BaseAd {
    boolean isLoaded();
}
