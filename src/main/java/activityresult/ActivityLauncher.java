/*
 * Turns any FragmentActivity context into a one-shot result request. launch adds a viewless
 * LauncherFragment with the intent and callback set, the fragment starts the intent from onCreate,
 * and its onActivityResult hands the result on and removes the fragment.
 */
package activityresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for its result from any context of a FragmentActivity, through a headless
 * fragment that hands the result to the callback and then removes itself.
 */
public final class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";
    private static final int REQUEST_CODE = 0x4c41;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private ActivityLauncher() {
    }

    public static void launch(Context context, Intent intent, Callback callback) {
        // Only a FragmentActivity has the support fragment manager the helper fragment needs, so
        // any other context fails at once.
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("not a FragmentActivity: " + context);
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        LauncherFragment fragment = new LauncherFragment();
        fragment.intent = intent;
        fragment.callback = callback;
        // Runs the add at once rather than queueing it, and does not throw if the activity's state
        // is already saved.
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** Starts the intent once added; removes itself when the result arrives. */
    public static final class LauncherFragment extends Fragment {
        Intent intent;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates has a null intent, since these fields are not saved,
            // so it starts nothing.
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && callback != null) {
                callback.onActivityResult(resultCode, data);
            }
            // The fragment is removed whatever the request code, so each one serves a single
            // launch.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
