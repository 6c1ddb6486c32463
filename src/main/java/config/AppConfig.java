package config;

/**
 * App-wide run state: enabled is set by the Application once its start-up work is done.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public volatile boolean enabled;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
