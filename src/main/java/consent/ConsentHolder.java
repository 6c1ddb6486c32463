package consent;

import settings.ConsentSettings;

/** The consent request settings the Application chose at start. */
public final class ConsentHolder {
    public static ConsentSettings settings;

    private ConsentHolder() {
    }
}
