package app.adloader;

/** Stand-in for the ad SDK's container of one app-open ad request (see AdLoader). */
public class AdContainer extends AdLoader {
}
