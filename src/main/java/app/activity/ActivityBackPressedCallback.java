/*
 * Routes a back press from the AndroidX back dispatcher to the host fragment's handleBackPressed
 * while the callback is enabled.
 */
package app.activity;

import androidx.activity.OnBackPressedCallback;

public final class ActivityBackPressedCallback extends OnBackPressedCallback {
    public final BaseFragment host;

    public ActivityBackPressedCallback(BaseFragment host, boolean enabled) {
        super(enabled);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        this.host.handleBackPressed();
    }
}
