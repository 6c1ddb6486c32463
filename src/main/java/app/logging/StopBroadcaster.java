package app.logging;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StopBroadcaster implements AudioFocusCallback {
    public static final Set<AudioFocusCallback> listeners;

    public static final StopBroadcaster instance;

    public StopBroadcaster() {
    }

    @Override
    public void notifyStop(int state) {
        // Iterate through the set of AudioFocusCallback listeners.
        Iterator<AudioFocusCallback> iterator = listeners.iterator();

        // Call the AudioFocusCallback#notifyStop method on each listener in the set.
        while (iterator.hasNext()) {
            AudioFocusCallback listener = iterator.next();
            // A listener that throws stops the remaining ones from being notified, unlike
            // StopDispatcher.
            listener.notifyStop(state); // Forward the state to the listener.
        }
    }

    static {
        instance = new StopBroadcaster();
        // LinkedHashSet keeps registration order, so listeners are called in the order added, and
        // a repeated add has no effect.
        Set<AudioFocusCallback> listenerSet = Collections.synchronizedSet(new LinkedHashSet<>());
        listeners = listenerSet;
    }
}
