package startup;

import android.app.Application;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import appcontext.AppContextHolder;

/**
 * One-time start-up work of the Application: the context holder and Firebase. Firebase starts only
 * where the build carries its options (google_app_id); otherwise the app runs without it and the
 * remote config falls back to its defaults.
 */
public final class AppInitializer {
    private static final String TAG = "AppInitializer";

    private AppInitializer() {
    }

    public static void init(Application application) {
        AppContextHolder.set(application);
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp app = FirebaseApp.initializeApp(application);
            if (app == null) {
                Log.i(TAG, "Firebase options missing, running without Firebase");
            }
        }
    }
}
