package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's request option flag (the SDK is not part of this build). */
public final class wn0 {
    public final boolean enabled;

    public wn0(boolean enabled) {
        this.enabled = enabled;
    }
}
