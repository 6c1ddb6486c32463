/*
 * Decides whether a fetch reuses cached data, is refused as throttled, or goes ahead. If the
 * incoming task passes p() and the stored last fetch time plus minimumFetchIntervalSeconds is
 * still in the future, it returns at once with an a_3 response built with the value 2. Otherwise,
 * a backoff end that lies ahead of now yields a FirebaseRemoteConfigFetchThrottledException. If
 * there is no such backoff, the id and token tasks are handed to InstallationFetchContinuation.
 * The throttled and fetch paths are then continued on handler.c.
 */
package app.config;

import android.text.format.DateUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ThrottleContinuation implements com.google.android.gms.tasks.Continuation {
    public final com.google.firebase.remoteconfig.internal.a_2 handler;
    public final long minimumFetchIntervalSeconds;

    public ThrottleContinuation(com.google.firebase.remoteconfig.internal.a_2 handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public final Object d(com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.Task resultTask;
        com.google.firebase.remoteconfig.internal.a_2 handler = this.handler;
        long minimumFetchIntervalSeconds = this.minimumFetchIntervalSeconds;
        Objects.requireNonNull(handler);
        Date date = new Date(System.currentTimeMillis());
        if (task.p()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
            Objects.requireNonNull(metadata);
            // -1 is the default read when no last fetch time was stored.
            Date lastFetchTime = new Date(metadata.a.getLong("last_fetch_time_in_millis", -1));
            // The cached result stays valid until the minimum fetch interval has passed.
            boolean cacheValid;
            // When the stored time equals b_2.d, the cache is never used.
            if (lastFetchTime.equals(com.google.firebase.remoteconfig.internal.b_2.d)) {
                cacheValid = false;
            } else {
                // Example: an interval of 3600 s and a last fetch at 1,000,000 ms give a cutoff of
                // 4,600,000 ms; a current time of 4,000,000 ms falls before it, so the cache is
                // used.
                cacheValid = date.before(new Date(TimeUnit.SECONDS.toMillis(minimumFetchIntervalSeconds) + lastFetchTime.getTime()));
            }
            if (cacheValid) {
                return l6.j_2.e(new com.google.firebase.remoteconfig.internal.a_2.a_3(date, 2, null, null));
            }
        }
        Date backoffEnd = handler.g.a().b;
        // A backoff end at or before now is cleared, so only an end still in the future throttles.
        if (!date.before(backoffEnd)) {
            backoffEnd = null;
        }
        if (backoffEnd != null) {
            // The wait shown is the remaining milliseconds cut down to whole seconds; for example,
            // 90,500 ms left becomes 90 s and prints as 01:30.
            FirebaseRemoteConfigFetchThrottledException throttledException = new FirebaseRemoteConfigFetchThrottledException(String.format("Fetch is throttled. Please wait before calling fetch again: %s", DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(backoffEnd.getTime() - date.getTime()))), backoffEnd.getTime());
            resultTask = l6.j_2.d(throttledException);
        } else {
            com.google.android.gms.tasks.Task<String> id = handler.a.getId();
            com.google.android.gms.tasks.Task<r8.i_2> tokenTask = handler.a.a(false);
            // InstallationFetchContinuation checks each task on its own, so it can report which of
            // the two failed.
            resultTask = l6.j_2.g(id, tokenTask).i(handler.c, new InstallationFetchContinuation(handler, id, tokenTask, date));
        }
        return resultTask.i(handler.c, new FetchResultCallback(handler, date));
    }
}
