/*
 * Builds ordinal-indexed lookup tables in a static initialiser, so that switch statements over the
 * consent SDK's zzbs enum and over ConsentValues can map each value to a fixed case number counted
 * from 1. Slots that are never set stay 0.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzbs;

import consentstate.ConsentValues;

/**
 * Ordinal lookup tables used by switch statements over consent enums.
 */
public final class ConsentSwitchMap {
    /**
     * Sized to the enum's value count at run time; each try guards against a named constant being
     * absent, which raises NoSuchFieldError and leaves that slot at 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$consent_sdk$zzbs = new int[zzbs.values().length];
    public static final int[] modeIndices;

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$consent_sdk$zzbs[zzbs.DEBUG_PARAM_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$consent_sdk$zzbs[zzbs.ALWAYS_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$consent_sdk$zzbs[zzbs.GEO_OVERRIDE_EEA.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$consent_sdk$zzbs[zzbs.GEO_OVERRIDE_NON_EEA.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // Sized from a clone of ConsentValues.VALUES; slots 0 to 2 get case numbers 1 to 3, so the
        // array needs at least three entries, because an index error is not caught by these
        // handlers.
        modeIndices = new int[((int[]) ConsentValues.VALUES.clone()).length];
        try {
            modeIndices[0] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            modeIndices[1] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            modeIndices[2] = 3;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
