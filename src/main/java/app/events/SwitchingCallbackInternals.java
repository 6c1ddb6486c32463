package app.events;
// Library internals (firebase-crashlytics' native-component-available listener and datatransport's SQLiteEventStore dropped-events reset lambda, under LogEventStore) that R8 merged into SwitchingCallback, split off unchanged; left out of the build (CrashlyticsRegistry, NativeComponentProvider, NativeHolder/NativeRef and LogEventStore are renamed Crashlytics/datatransport internals, package-private in the served jars / absent).

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import components.CrashlyticsRegistry;
import components.NativeComponentProvider;
import nativecomponent.NativeHolder;
import nativecomponent.NativeRef;

    /**
     * Hands the native component to the holder once Crashlytics supplies it. The debug line is
     * written first.
     */
    @Override
    public void onCrashlyticsReady(NativeComponentProvider provider) {
        NativeHolder holder = (NativeHolder) this.target;
        Objects.requireNonNull(holder);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        holder.ref.set((NativeRef) provider.get());

    }

            case 0:
                LogEventStore store = (LogEventStore) this.target;
                SQLiteDatabase db = (SQLiteDatabase) value;
                Objects.requireNonNull(store);
                // The dropped-event rows are deleted before the upload time is stamped. The time
                // is inlined as a number: nowMs() of 12345 gives
                // "...last_metrics_upload_ms=12345".
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.nowMs()).execute();
                return null;

