package adlistener;

/** Stand-in for the ad SDK's listener root type: every ad listener the app hands to a request. */
public interface BaseAdListener {
}
