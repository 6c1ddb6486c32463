/*
 * Broadcast receiver that acts only when the intent's data names the com.google.android.gms
 * package. It then calls the owner's onPackageUpdated callback, dismisses the owner's dialog if it
 * is showing, and unregisters itself.
 */
package app.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageChangeReceiver extends BroadcastReceiver {
    public Context context;
    public final UpdateDialogState owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A null data Uri yields null here, which never equals the package string.
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            UpdateDialogState state = this.owner;
            state.owner.callback.onPackageUpdated();
            if (state.dialog.isShowing()) {
                state.dialog.dismiss();
            }
            this.unregister();
        }
    }

    public PackageChangeReceiver(UpdateDialogState owner) {
        this.owner = owner;
    }

    /**
     * Synchronized, and clears context afterwards, so a repeated call finds null and skips
     * unregisterReceiver.
     */
    public final synchronized void unregister() {
        Context context = this.context;
        if (context != null) {
            context.unregisterReceiver(this);
        }
        this.context = null;
    }
}
