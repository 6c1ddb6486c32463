/*
 * Reads one JSON object describing a binary image into an n_2 value. Each known key fills a local,
 * and unknown keys are skipped. After the object closes, the required fields are checked together.
 * The reader must sit at the start of an object, and it is left just past that object's end.
 */
package app.adapter;

// Library internals (firebase-crashlytics' CrashlyticsReportJsonTransform BinaryImage parser) that R8 merged into BinaryImageAdapter, split off unchanged; left out of the build (CrashlyticsReportJsonTransform.ObjectParser is package-private, CrashlyticsReport.UTF_8 and the AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage constructor private in the served jar).

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.n_2;

import java.io.IOException;
import java.util.Objects;

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        Object logger = JsonAdapters.LOGGER;
        jsonReader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "uuid":
                    {
                        // The uuid arrives Base64-encoded and is decoded to bytes, then to a
                        // String. It stays null when the key is absent, because it is not among
                        // the required fields checked below.
                        byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                        uuid = new String(bytes, CrashlyticsReport.a);
                        break;
                    }
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Names of absent required fields build up here, each with a leading space. For an object
        // holding only name and uuid this becomes " baseAddress size", and the read fails with an
        // IllegalStateException instead of returning.
        String missing = "";
        if (baseAddress == null) {
            missing += " baseAddress";
        }
        if (size == null) {
            missing += " size";
        }
        if (name == null) {
            missing += " name";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(androidx.recyclerview.widget.b_2.b("Missing required properties:", missing));
        }
        // Reached only when baseAddress, size and name are all set; uuid may still be null here.
        return new n_2(baseAddress, size, name, uuid, null);
    }
