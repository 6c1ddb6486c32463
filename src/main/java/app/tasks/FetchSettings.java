/*
 * Holds fetch limits in seconds, built through SettingsBuilder. The builder starts from a
 * 60-second timeout and the remote-config default minimum interval, and each setter rejects
 * negative values before storing them.
 */
package app.tasks;

public class FetchSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder leave
     * this object unchanged.
     */
    public FetchSettings(SettingsBuilder updateBuilder) {
        fetchTimeoutInSeconds = updateBuilder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = updateBuilder.minimumFetchIntervalInSeconds;
    }

    public static class SettingsBuilder {
        public long fetchTimeoutInSeconds = 60L;
        public long minimumFetchIntervalInSeconds = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public SettingsBuilder setFetchTimeoutInSeconds(long timeout) {
            // Zero passes and only negatives throw, so the builder never holds a negative timeout.
            if (timeout < 0) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", Long.valueOf(timeout)));
            }
            fetchTimeoutInSeconds = timeout;
            return this;
        }

        public SettingsBuilder setMinimumFetchIntervalInSeconds(long time) {
            if (time < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + time + " is an invalid argument");
            }
            minimumFetchIntervalInSeconds = time;
            return this;
        }
    }
}
