package app.logging;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StopDispatcher implements PlayStopCallback {
    public static final Set<PlayStopCallback> listeners;
    public static final StopDispatcher instance;

    public StopDispatcher() {
    }

    // Method from PlayStopCallback interface
    // Responsible for broadcasting stop events to all listeners
    @Override
    public void notifyStop(int state) {
        // Access current thread and log information
        Thread currentThread = Thread.currentThread();
        Log.d("PlayerStops", "onAction " + state + " ThreadName " + currentThread.getName());

        // A single try wraps the whole loop, so a throwing listener is logged and the listeners
        // after it are skipped.
        try {
            // Iterate through listeners and notify each one
            for (Object listener : listeners.toArray()) {
                PlayStopCallback callback = (PlayStopCallback) listener;
                callback.notifyStop(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Initialize the instance of the StopDispatcher
    static {
        instance = new StopDispatcher();
        // The set is insertion-ordered, so callbacks fire in registration order, and adding the
        // same callback twice has no effect.
        Set<PlayStopCallback> set = Collections.synchronizedSet(new LinkedHashSet<>()); // Create a synchronized set
        listeners = set;
    }
}
