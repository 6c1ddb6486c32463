/*
 * Pairs an Android Context with a file name; FileWriteCallable writes config text to that file and
 * locks on this object.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigStorage {
    public static final Map<String, ConfigStorage> instances = new HashMap();
    public final Context context;
    public final String name;

    public ConfigStorage(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
