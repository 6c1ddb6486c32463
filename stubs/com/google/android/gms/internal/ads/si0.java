package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's placement name of a request list (the SDK is not part of this build). */
public final class si0 {
    public final String name;

    public si0(String name) {
        this.name = name;
    }
}
