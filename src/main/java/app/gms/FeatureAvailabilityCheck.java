/*
 * Abstract ApiCall whose subclasses report, for each ClientConnection, whether they are supported
 * and which Features they need.
 */
package app.gms;

import com.google.android.gms.common.Feature;

public abstract class FeatureAvailabilityCheck extends ApiCall {

    public FeatureAvailabilityCheck(int i) {
        super(i);
    }

    public abstract boolean isSupported(ClientConnection<?> connection);

    public abstract Feature[] getRequiredFeatures(ClientConnection<?> connection);
}
