package app.adapter;

// Library internals (firebase-crashlytics' CrashlyticsReportJsonTransform object parser) that R8 merged into AlbumListAdapter, split off unchanged; left out of the build (CrashlyticsReportJsonTransform.ObjectParser and its parse methods are package-private/private in the served jar).

import android.util.JsonReader;

import java.io.IOException;

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        return JsonAdapters.readObject(jsonReader);
    }
