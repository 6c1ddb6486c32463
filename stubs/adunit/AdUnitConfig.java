package adunit;

import android.content.Context;

/** Stand-in for the ad SDK's native ad unit (the SDK is not part of this build): its unit id. */
public final class AdUnitConfig {
    public final String unitId;

    public AdUnitConfig(Context context, String unitId) {
        this.unitId = unitId;
    }
}
