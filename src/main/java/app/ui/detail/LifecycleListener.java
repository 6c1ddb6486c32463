/*
 * Callbacks for service readiness, recreation, stop and pause events.
 */
package app.ui.detail;

public interface LifecycleListener {

    void onServiceReady();

    void onRecreated();

    void onStopped();

    void onPaused();
}
