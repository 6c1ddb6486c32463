package app.tasks;

import app.tasks.g_2;

import java.util.Random;

/**
 * Single shared instance whose get always returns null.
 */
public final class EmptyProvider implements q8.b_2 {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    // Reads the shared Random but provides no instance
    @Override
    public final Object get() {
        Random random = g_2.j;
        return null;
    }
}
