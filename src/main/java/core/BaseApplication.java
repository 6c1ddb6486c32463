package core;

import android.app.Application;

import appcontext.AppContextHolder;

/**
 * Base of the app's Application: publishes the application to AppContextHolder first, so code
 * that runs during onCreate (preference stores created at class load) finds it.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        AppContextHolder.set(this);
        super.onCreate();
    }
}
