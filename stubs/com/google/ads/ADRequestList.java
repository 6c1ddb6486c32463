package com.google.ads;

import java.util.ArrayList;

import adlistener.BaseAdListener;
import adrequest.AdRequestConfig;

/** Stand-in for the ad SDK's request list: the ad units to try in order, and who hears the result. */
public class ADRequestList extends ArrayList<AdRequestConfig> {
    public final BaseAdListener listener;

    public ADRequestList(BaseAdListener listener) {
        this.listener = listener;
    }

    public BaseAdListener getADListener() {
        return listener;
    }
}
