package settings;

/**
 * Settings of a consent request: an optional debug geography for testing the consent form (null:
 * the device's real location is used).
 */
public final class ConsentSettings {
    public final Integer debugGeography;

    private ConsentSettings(Integer debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static ConsentSettings create(Integer debugGeography) {
        return new ConsentSettings(debugGeography);
    }
}
