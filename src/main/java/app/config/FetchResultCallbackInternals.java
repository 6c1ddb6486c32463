package app.config;

// Library internals (a gms Task OnCompleteListener that hands an Intent to x8.i_2, and firebase-config's ConfigFetchHandler fetch-status continuation) that R8 merged into FetchResultCallback, split off unchanged; left out of the build (the obfuscated Task types l6.*, x8.i_2 and remoteconfig.internal.a_2/b_2 are absent; the SDKs run their own copies).
import android.content.Intent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import java.util.Date;

    @Override
    public void c(l6.g_2 task) {
        ((x8.i_2) this.first).a((Intent) this.second);
    }

    @Override
    public Object d(l6.g_2 task) {
        com.google.firebase.remoteconfig.internal.b_2 metadata;
        int status;
        // Here first is the handler and second the time the fetch began.
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date date = (Date) this.second;
        Objects.requireNonNull(handler);
        // On success the status is set to -1 and the fetch time is stored. ThrottleContinuation
        // reads that time on the next fetch.
        if (task.p()) {
            metadata = handler.g;
            // Writes hold metadata.b so the status and time updates never interleave.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            if (exception != null) {
                metadata = handler.g;
                // Throttled failures store 2 and all other failures store 1. A failed task with no
                // exception records nothing.
                status = exception instanceof FirebaseRemoteConfigFetchThrottledException ? 2 : 1;
                synchronized (metadata.b) {
                    metadata.a.edit().putInt("last_fetch_status", status).apply();
                }
            }
        }
        // The task is passed through unchanged, so callers see the original outcome.
        return task;
    }
