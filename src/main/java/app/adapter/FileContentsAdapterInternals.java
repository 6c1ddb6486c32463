/*
 * Reads one file entry from a JSON object and builds the entry from it. The entry needs a filename
 * and Base64-encoded contents, and any other keys are skipped.
 */
package app.adapter;

// Library internals (firebase-crashlytics' CrashlyticsReportJsonTransform FilesPayload.File parser) that R8 merged into FileContentsAdapter, split off unchanged; left out of the build (CrashlyticsReportJsonTransform.ObjectParser is package-private and the AutoValue_CrashlyticsReport_FilesPayload_File constructor private in the served jar).

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        Object logger = JsonAdapters.LOGGER;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {

                case "contents":
                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException,
                    // which is not caught here and ends the read.
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                case "filename":
                    filename = jsonReader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
                default:
                    // Unknown keys are skipped, so extra fields do not break the read.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Each absent field adds its name with a leading space, e.g. " filename contents" when the
        // object held neither. An empty result means both were read.
        String missing = "";
        if (filename == null) {
            missing += " filename";
        }
        if (contents == null) {
            missing += " contents";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(androidx.recyclerview.widget.b_2.b("Missing required properties:", missing));
        }
        return new com.google.firebase.crashlytics.internal.model.f_2(filename, contents, null);
    }
