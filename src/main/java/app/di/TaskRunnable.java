package app.di;

import android.util.Log;

import java.util.Objects;

import prefs.PrefsWrapper;

/**
 * Commits a PrefsWrapper editor in the background. (Its datatransport kind 0 is in
 * app/di/TaskRunnableInternals.)
 */
public final class TaskRunnable implements Runnable {

    // Selects which of the merged tasks this instance runs.
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default:
                // A target that doesn't match its kind fails here with ClassCastException.
                PrefsWrapper.Editor prefsEditor = (PrefsWrapper.Editor) this.target;
                Objects.requireNonNull(prefsEditor);
                Log.e("SharedPreferenceV2", "commit shared preference in background");
                prefsEditor.delegate.commit();
                return;
        }
    }
}
