package app.di;

import android.util.Log;

import java.util.Objects;

import prefs.PrefsWrapper;

/**
 * Runnable whose action depends on kind. Kind 0 expects a DispatchContext target; any other kind
 * expects a PrefsEditor.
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
            case 0:
                DispatchContext dispatchContext = (DispatchContext) this.target;
                // Kind 0 only hands work to the store's queue and runs nothing inline.
                dispatchContext.store.runTask(new CallbackDispatcher(dispatchContext, 0));
                return;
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
