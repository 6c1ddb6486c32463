package lifecycle;

import io.reactivex.rxjava3.disposables.Disposable;

import util.disposable.DisposableMap;

/**
 * Ties a subscription to its owner in DisposableMap, which disposes an activity's once it is
 * destroyed (TaskLifecycleCallbacks).
 */
public final class DisposableBinder {

    public static void bind(Disposable disposable, Object owner) {
        DisposableMap.add(owner, disposable);
    }
}
