package app.events;

// Library internals (datatransport's SQLiteEventStore event-metadata cursor reader, LogEventStore.Callback; firebase-components' registrar continuation; Crashlytics' native-component listener) that R8 merged into SingletonCallback, split off unchanged; left out of the build (LogEventStore, EventEncoding, ReasonCodes, CrashlyticsRegistry, ListenerRegistry, VersionInfo and tasks.* are renamed SDK types, package-private in the served jars or absent from the tree).

import android.database.Cursor;
import android.util.Base64;
import codes.ReasonCodes;
import components.CrashlyticsRegistry;
import components.NativeComponentProvider;
import encoding.EventEncoding;
import encoding.EventEncodingData;
import registry.ListenerRegistry;
import tasks.Continuation;
import tasks.Task;
import transport.Lock2;
import versioning.VersionInfo;

implements LogEventStore.Callback, CrashlyticsRegistry.NativeComponentListener, Continuation

            case 0:
               Cursor cursor = (Cursor) o;
               Lock2 lock = LogEventStore.LOCK;
                ArrayList arrayList = new ArrayList();
                // Column 1 is the name, 2 the reason code and 3 a Base64 payload. Base64 flag 0 is
                // Base64.DEFAULT, and a null payload column stays null rather than an empty array.
                // An empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    EventEncoding.Builder newBuilder = EventEncoding.builder();
                    newBuilder.setName(cursor.getString(1));
                    newBuilder.setCode(ReasonCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    ((EventEncodingData.Builder) newBuilder).payload = string == null ? null : Base64.decode(string, 0);
                   arrayList.add(((EventEncodingData.Builder) newBuilder).build());
                }
               return arrayList;

    @Override
    public Object onTaskComplete(Task task) {
        Object registryDefault = ListenerRegistry.DEFAULT;
        // Always returns 403, whatever the task's outcome.
        return 403;
    }

    @Override
    public void onCrashlyticsReady(NativeComponentProvider provider) {

        int versionCode = VersionInfo.code;
    }
