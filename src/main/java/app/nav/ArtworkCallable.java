/*
 * Wraps an activity and an id so that bw0.i(activity, id) runs only when call() is invoked, as
 * AsyncArtworkSpan does through ObservableFromCallable.
 */
package app.nav;

import android.app.Activity;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class ArtworkCallable implements Callable {
    @Override
    public final Object call() {
        Activity activity = this.activity;
        long id = this.id;
        // If the captured activity is null, this throws a NullPointerException before bw0.i is
        // reached.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        return bw0.i(activity, id);
    }

    public ArtworkCallable(Activity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    public final Activity activity;
    public final long id;
}
