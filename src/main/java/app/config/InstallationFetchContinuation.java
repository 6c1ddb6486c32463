/*
 * Runs once the installation-id task and the auth-token task are available, and turns them into
 * the fetch result task. A failure of either one is wrapped in a
 * FirebaseRemoteConfigClientException. Otherwise handler.a is called with the id string, the
 * token's a() value and the fetch time. When the response's a field is zero, its b values are
 * saved through ConfigCache before the chain continues on handler.c.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Objects;

public final class InstallationFetchContinuation implements com.google.android.gms.tasks.Continuation {
    public final com.google.firebase.remoteconfig.internal.a_2 handler;
    public final com.google.android.gms.tasks.Task idTask;
    public final com.google.android.gms.tasks.Task tokenTask;
    public final Date fetchTime;

    public InstallationFetchContinuation(com.google.firebase.remoteconfig.internal.a_2 handler, com.google.android.gms.tasks.Task idTask, com.google.android.gms.tasks.Task tokenTask, Date fetchTime) {
        this.handler = handler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object d(com.google.android.gms.tasks.Task task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = this.handler;
        com.google.android.gms.tasks.Task idTask = this.idTask;
        com.google.android.gms.tasks.Task tokenTask = this.tokenTask;
        Date date = this.fetchTime;
        Objects.requireNonNull(handler);
        // The id is checked before the token, so when both fail only the id failure is reported.
        if (!idTask.p()) {
            return l6.j_2.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", idTask.k()));
        }
        if (!tokenTask.p()) {
            return l6.j_2.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.k()));
        }
        try {
            com.google.firebase.remoteconfig.internal.a_2.a_3 response = handler.a((String) idTask.l(), ((r8.i_2) tokenTask.l()).a(), date);
            // A nonzero a passes the response through directly; only a zero a writes response.b to
            // the file and cache first.
            return response.a != 0 ? l6.j_2.e(response) : handler.e.saveConfig(response.b).q(handler.c, new UiCallback(response, 0));
        } catch (FirebaseRemoteConfigException e) {
            return l6.j_2.d(e);
        }
    }
}
