package adloader;

import adholder.NativeAdData;

/** Stand-in for the ad SDK's native-ad loader: the holder that loads (every request: "no ad"). */
public class NativeAdLoader extends NativeAdData {
}
