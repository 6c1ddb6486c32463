package com.google.ads.consent;

/** Stand-in for the ads consent library (not served): the consent states the app stores. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
