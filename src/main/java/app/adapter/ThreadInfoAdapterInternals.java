/*
 * Reads one JSON object describing a thread into a q_2 value. The name and importance are read
 * directly, frames is read through JsonAdapters.readList with FrameAdapters.FRAME, and any other
 * key is skipped. All three fields are required.
 */
package app.adapter;

// Library internals (firebase-crashlytics' CrashlyticsReportJsonTransform Thread parser) that R8 merged into ThreadInfoAdapter, split off unchanged; left out of the build (CrashlyticsReportJsonTransform.ObjectParser and its parseArray are package-private/private, the AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread constructor private in the served jar).

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.q_2;

import java.io.IOException;

import java.util.Objects;

import reportmodel.ReportList;

import reportparsers.FrameAdapters;

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        Object logger = JsonAdapters.LOGGER;
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        ReportList frames = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "frames":
                    // The frames local becomes non-null only through this branch, so an object
                    // without a frames key fails the required-field check below.
                    frames = JsonAdapters.readList(jsonReader, FrameAdapters.FRAME);
                    break;
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Absent fields are listed in the order name, importance, frames. For
        // {"name":"main","importance":4} the list is " frames", and an IllegalStateException is
        // thrown instead of a value being built.
        String missing = "";
        if (name == null) {
            missing += " name";
        }
        if (importance == null) {
            missing += " importance";
        }
        if (frames == null) {
            missing += " frames";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(androidx.recyclerview.widget.b_2.b("Missing required properties:", missing));
        }
        return new q_2(name, importance, frames, null);
    }
