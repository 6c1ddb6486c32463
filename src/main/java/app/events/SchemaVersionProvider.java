package app.events;

import app.di.Provider;

/** Provides the schema version for storage. */
public final class SchemaVersionProvider implements Provider {

    @Override
    public Object get() {
        return TransportSchema.SCHEMA_VERSION;
    }

    /**
     * INSTANCE is created on first access to Holder and then shared.
     */
    public static final class Holder {
        public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
    }
}
