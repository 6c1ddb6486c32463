package app.adapter;

import android.util.Base64;
import android.util.JsonReader;

import androidx.preference.Preference;

import app.moreactions.GenreMoreDialog;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.rx.util.SessionStore;

import artist.ui.ArtistsFragment;

import collectionutil.CollectionUtils;

import dev.android.player.framework.data.model.Song;

import functions.ActionTask;
import functions.Consumer2;
import functions.Consumer3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}; also reads a
 * crash report file entry from JSON. Unused static reads make sure the owning
 * classes are initialised.
 */
public final class FileContentsAdapter implements JsonAdapters.JsonAdapter, ActionTask, Consumer3, Consumer2, Preference.c_2 {
    /**
     * Shared instances. The mode only matters in apply, where only mode 2 has its own branch.
     */
    public static final FileContentsAdapter FILE_CONTENTS_0 = new FileContentsAdapter(0);
    public static final FileContentsAdapter FILE_CONTENTS_1 = new FileContentsAdapter(1);
    public static final FileContentsAdapter FILE_CONTENTS_2 = new FileContentsAdapter(2);
    public static final FileContentsAdapter FILE_CONTENTS_3 = new FileContentsAdapter(3);
    public static final FileContentsAdapter FILE_CONTENTS_4 = new FileContentsAdapter(4);
    public static final FileContentsAdapter FILE_CONTENTS_5 = new FileContentsAdapter(5);

    public final int mode;

    public FileContentsAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 2:
                {
                    List list = (List) t;
                    android.widget.toast.e_2.q(list, Song.class, SessionStore.getSongSortStatus());
                    return list;
                }
            default:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = GenreMoreDialog.DEFAULT_FLAGS;
                    List<Long> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iter, 10));
                    for (Song item : iter) {
                        Long value = Long.valueOf(item.id);
                        result.add(value);
                    }
                    return result;
                }
        }
    }

    @Override
    public void run() {
        IMusicService tmp = MusicServiceBridge.service;
        if (tmp != null) {
            try {
                tmp.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        Object logger = JsonAdapters.LOGGER;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {

                case "contents":
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                case "filename":
                    filename = jsonReader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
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

    @Override
    public void accept(Object t) {
        int i = ArtistsFragment.DEFAULT_FLAGS;
    }
}
