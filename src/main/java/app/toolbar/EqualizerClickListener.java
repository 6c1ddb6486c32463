/*
 * A click listener whose action is chosen by the kind passed at construction. Kind 2 treats the
 * target as a fragment, logs the equalizer event and starts EqualizerActivity.
 */
package app.toolbar;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util2.AppLogger;
import dev.android.player.business.service.equalizer.EqualizerActivity;

/** Equalizer buttons, the kind picking the screen. Kind 2: the now playing page opens the equalizer. */
public final class EqualizerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public EqualizerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                Fragment fragment = (Fragment) target;
                AppLogger.logEvent("FullScreen_Song", "Equalizer");
                // requireContext throws if the fragment is no longer attached at the time of the
                // click.
                fragment.startActivity(new Intent(fragment.requireContext(), EqualizerActivity.class));
                return;
            default:
                // An unknown kind is caught only on click, not when the listener is built.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
