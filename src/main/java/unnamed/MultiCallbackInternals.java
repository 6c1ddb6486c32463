package unnamed;

// Library internals (firebase-config's fetch SuccessContinuation and a firebase-crashlytics CrashlyticsReportJsonTransform parser) that R8 merged into MultiCallback, split off unchanged; left out of the build (obfuscated b8.g_2 and com.google.firebase.remoteconfig.internal.a_2 are package-private/absent in the served jars).

import android.util.JsonReader;
import java.io.IOException;

    @Override
    public l6.g_2 b(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The fetch response is unused, and the result always completes with null.
        return l6.j_2.e(null);
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        return b8.g_2.a(jsonReader);
    }
