/*
 * Turns a finished task into a MethodInvocation telemetry record and posts it to the ApiManager's
 * handler. onComplete first checks the manager and the root configuration, then looks up the
 * connection by apiKey. It takes batch and timing settings from the root or per-connection
 * configuration and maps the task outcome to codes. getTelemetryConfiguration supplies the
 * per-connection settings and returns null to stop the report.
 */
package app.gms;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.internal.ads.fy;

import client.GmsClient;
import client.TelemetryConfigManager;

public final class TelemetryReporter<T> implements tasks.OnCompleteListener<T> {
    public final ApiKey<?> apiKey;
    public final int methodId;
    public final ApiManager manager;
    public final long startElapsedMs;
    public final long startTimeMs;

    public TelemetryReporter(ApiManager manager, int methodId, ApiKey apiKey, long startTimeMs, long startElapsedMs) {
        this.manager = manager;
        this.methodId = methodId;
        this.apiKey = apiKey;
        this.startTimeMs = startTimeMs;
        this.startElapsedMs = startElapsedMs;
    }

    /**
     * Returns the connection's configuration only if invocation telemetry is on, methodId passes
     * the list checks, and loggedInvocationCount is below the configured maximum; otherwise it
     * returns null.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(ClientConnection<?> connection, GmsClient<?> client, int methodId) {
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration;
        zzj connectionInfo = client.connectionInfo;
        if (connectionInfo == null) {
            connectionTelemetryConfiguration = null;
        } else {
            connectionTelemetryConfiguration = connectionInfo.C;
        }
        if (connectionTelemetryConfiguration == null || !connectionTelemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        // With no allowlist, a true fy.d result on the disallowlist rejects the call; with an
        // allowlist, a false fy.d result rejects it; if both lists are null, the check passes.
        int[] allowlist = connectionTelemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
        if (allowlist == null) {
            int[] disallowlist = connectionTelemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
            if (disallowlist != null && fy.d(disallowlist, methodId)) {
                return null;
            }
        } else if (!fy.d(allowlist, methodId)) {
            return null;
        }
        // With a maximum of 100, a count of 99 still returns the configuration and a count of 100
        // returns null; the count is not changed here.
        if (connection.loggedInvocationCount < connectionTelemetryConfiguration.getMaxMethodInvocationsLogged()) {
            return connectionTelemetryConfiguration;
        }
        return null;
    }

    @Override
    public final void onComplete(tasks.Task<T> task) {
        int batchPeriodMs;
        int maxInvocationsInBatch;
        int version;
        int statusCode = 0;
        int connectionResultCode;
        long invocationStartMs;
        long invocationEndMs;
        int latencyMs;
        boolean recordTiming;
        ConnectionTelemetryConfiguration telemetryConfiguration;
        // A false shouldLogTelemetry ends the call, and so does a root configuration that has
        // invocation telemetry off; a missing root configuration does not.
        if (!this.manager.shouldLogTelemetry()) {
            return;
        }
        RootTelemetryConfiguration rootTelemetryConfiguration = TelemetryConfigManager.getInstance().rootConfig;
        if (rootTelemetryConfiguration != null && !rootTelemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return;
        }
        ApiManager manager = this.manager;
        ApiKey<?> apiKey = this.apiKey;
        ClientConnection connection = manager.connections.get(apiKey);
        if (connection != null) {
            Api.Client client = connection.client;
            if (client instanceof GmsClient) {
                GmsClient gmsClient = (GmsClient) client;
                if (this.startTimeMs > 0) {
                    recordTiming = true;
                } else {
                    recordTiming = false;
                }
                int serviceId = gmsClient.serviceId;
                // Root settings set timing, batch period, batch size and version; a per-connection
                // configuration then replaces recordTiming outright, without the root timing flag,
                // and sets the batch size to its logged-invocation limit.
                if (rootTelemetryConfiguration != null) {
                    recordTiming &= rootTelemetryConfiguration.getMethodTimingTelemetryEnabled();
                    batchPeriodMs = rootTelemetryConfiguration.getBatchPeriodMillis();
                    maxInvocationsInBatch = rootTelemetryConfiguration.getMaxMethodInvocationsInBatch();
                    version = rootTelemetryConfiguration.getVersion();
                    // The per-connection check runs only when connectionInfo exists and the client
                    // is not connecting, otherwise the root values stand; a null result here drops
                    // the report.
                    if (gmsClient.connectionInfo != null && !gmsClient.isConnecting()) {
                        telemetryConfiguration = getTelemetryConfiguration(connection, gmsClient, this.methodId);
                        if (telemetryConfiguration == null) {
                            return;
                        }
                        recordTiming = telemetryConfiguration.getMethodTimingTelemetryEnabled() && this.startTimeMs > 0;
                        maxInvocationsInBatch = telemetryConfiguration.getMaxMethodInvocationsLogged();
                    }
                } else {
                    // Without a root configuration, the defaults are version 0, 100 invocations
                    // per batch and a 5000 ms batch period, and timing depends only on a positive
                    // startTimeMs.
                    version = 0;
                    maxInvocationsInBatch = 100;
                    batchPeriodMs = 5000;
                }
                ApiManager reportingManager = this.manager;
                // Success gives status 0 and result 0; cancelled gives 100 and -1; an ApiException
                // gives its status code and its ConnectionResult error code, or -1 if there is
                // none; any other failure gives 101 and -1.
                if (task.isSuccessful()) {
                    connectionResultCode = 0;
                } else if (task.isCanceled()) {
                    statusCode = 100;
                    connectionResultCode = -1;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).getStatus();
                        statusCode = status.getStatusCode();
                        ConnectionResult connectionResult = status.getConnectionResult();
                        connectionResultCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
                    } else {
                        statusCode = 101;
                        connectionResultCode = -1;
                    }
                }
                if (recordTiming) {
                    invocationStartMs = this.startTimeMs;
                    invocationEndMs = System.currentTimeMillis();
                    // Latency uses the monotonic elapsedRealtime clock: a start at 10000 ms
                    // elapsed and a finish at 10250 gives 250. Without timing, start and end are 0
                    // and latency is -1.
                    latencyMs = (int) (SystemClock.elapsedRealtime() - this.startElapsedMs);
                } else {
                    invocationStartMs = 0L;
                    invocationEndMs = 0L;
                    latencyMs = -1;
                }
                MethodInvocation methodInvocation = new MethodInvocation(this.methodId, statusCode, connectionResultCode, invocationStartMs, invocationEndMs, null, null, serviceId, latencyMs);
                Handler handler = reportingManager.handler;
                // The record, along with version, batch period and batch size, is sent as message
                // 18 on the manager's handler and handled on that handler's thread.
                handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(methodInvocation, version, batchPeriodMs, maxInvocationsInBatch)));
            }
        }
    }

}
