package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context at hand. Set by BaseApplication before
 * anything else runs; the field names are the ones the callers read.
 */
public final class AppContextHolder {
    public static Application application;
    public static Application context;
    public static Application appContext;
    public static Application APP;
    public static Application applicationContext;

    private AppContextHolder() {
    }

    public static void set(Application app) {
        application = app;
        context = app;
        appContext = app;
        APP = app;
        applicationContext = app;
    }

    public static Context getContext() {
        return context;
    }
}
