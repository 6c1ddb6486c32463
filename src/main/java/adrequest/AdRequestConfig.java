/*
 * Holds the settings for one ad request: a required non-empty order, plus an ad unit id and a
 * listener, which are stored without checks.
 */
package adrequest;

import android.text.TextUtils;

import v4.AdRequestListener;

public class AdRequestConfig {
    public String order;
    public AdRequestListener listener;
    public String unitId;

    public AdRequestConfig(String unitId,  String order,AdRequestListener listener) {
        if (TextUtils.isEmpty(order)){
            throw new IllegalArgumentException("Please set ADRequestList.ORDER_NULL as param.");
        }else {
            this.unitId = unitId;
            this.listener = listener;
            this.order = order;
        }
    }
}
