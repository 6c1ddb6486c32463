package lifecycle;

import io.reactivex.rxjava3.disposables.Disposable;

import util.disposable.DisposableMap;

/**
 * Ties a subscription to its owner: DisposableMap disposes it once the owner (an activity or
 * fragment) is destroyed.
 */
public final class DisposableBinder {

    public static void bind(Disposable disposable, Object owner) {
        DisposableMap.add(owner, disposable);
    }
}
