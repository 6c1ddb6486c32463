/*
 * Declares connection hooks: onConnected with a Bundle, onConnectionSuspended with an int.
 */
package app.gms;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
