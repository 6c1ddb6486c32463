package app.tasks;

// Library internals (firebase-config's FirebaseRemoteConfig.processActivatePutTask continuation) that R8 merged into ListenerAdapter, split off unchanged; left out of the build (FirebaseRemoteConfig.fetchedConfigsCache and firebaseAbt, ConfigCacheClient.cachedContainerTask and ConfigStorageClient's context and file name are private in the served firebase-config 21.5.0 jar; c_2, b9.* here).

import app.tasks.c_2;
import android.util.Log;
import com.google.firebase.abt.AbtException;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;

    @Override
    public Object d(l6.g_2 task) {
        c_2 fetcher = (c_2) target;
        Objects.requireNonNull(fetcher);
        // Only when task.p() holds is the cache reset and the stored file deleted. Otherwise this
        // returns false and nothing changes.
        if (task.p()) {
            b9.e_2 cache = fetcher.c;
            synchronized (cache) {
                // The cache is reset before the file is deleted. Each step runs under the lock of
                // the object it touches.
                cache.c = l6.j_2.e(null);
            }
            b9.l_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // Experiments are forwarded only when the task result is non-null and fetcher.a is
            // set. Parse and ABT failures are only logged, and the method still returns true.
            if (task.l() != null) {
                JSONArray experiments = ((b9.f_2) task.l()).d;
                if (fetcher.a != null) {
                    try {
                        List newExperiments = c_2.d(experiments);
                        fetcher.a.c(newExperiments);
                    } catch (JSONException e1) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e1);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return true;
        }
        return false;
    }
