package com.google.android.gms.internal.ads;

import android.app.Activity;

/** Stand-in for the ad SDK's app-open ad unit: the unit id to request for an activity. */
public final class lg1 {
    public final Activity activity;
    public final String unitId;

    public lg1(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }
}
