package tasks;

/** Size of the app's background task pool: the processors less one, between 2 and 4. */
public final class PoolConfig {
    public static final int size = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    private PoolConfig() {
    }
}
