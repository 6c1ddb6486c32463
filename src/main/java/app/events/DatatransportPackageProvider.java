package app.events;

import javax.inject.Provider;

/** Provides the name of the datatransport event store. */
public final class DatatransportPackageProvider implements Provider {

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    /**
     * INSTANCE is created on first access to Holder. Every get returns the same string.
     */
    public static final class Holder {
        public static final DatatransportPackageProvider INSTANCE = new DatatransportPackageProvider();
    }
}
