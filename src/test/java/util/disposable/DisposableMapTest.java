package util.disposable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Subscriptions bound to an activity are disposed once it is destroyed, not before. */
@RunWith(RobolectricTestRunner.class)
public class DisposableMapTest {

    private static void awaitDisposed(Disposable disposable) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!disposable.isDisposed() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void boundSubscriptionsAreDisposedWhenTheOwnerIsDestroyed() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Disposable first = Disposable.empty();
        Disposable second = Disposable.empty();
        DisposableMap.addDisposable(controller.get(), first);
        DisposableMap.add(controller.get(), second);
        // A null owner or subscription is ignored.
        DisposableMap.addDisposable(null, Disposable.empty());
        DisposableMap.addDisposable(controller.get(), null);
        assertFalse(first.isDisposed());

        controller.pause().stop().destroy();
        awaitDisposed(first);
        awaitDisposed(second);
        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());
    }
}
