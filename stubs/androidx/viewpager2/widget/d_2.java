package androidx.viewpager2.widget;

import android.content.Context;

/** Stand-in for the ad SDK's mediation unit id (one ad network's placement id). */
public class d_2 {
    public final String unitId;

    public d_2(Context context, String unitId) {
        this.unitId = unitId;
    }
}
