package app.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;

import album.ui.AlbumsListFragment;

import app.directory.DirectoryFragment;
import app.library.ArtistIdExtractor;
import app.library.ArtistOrPlaylistUpdater;
import app.library.ArtistWithCover;
import app.library.MusicKeyMapper;
import app.nowplaying.NowPlayingFragment;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import com.google.firebase.crashlytics.internal.model.q_2;

import functions.ActionTask;
import functions.Consumer2;
import functions.Consumer3;
import functions.Function2;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import reportmodel.ReportList;

import reportparsers.FrameAdapters;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}; also reads a
 * crash report thread entry from JSON. Unused static reads make sure the owning
 * classes are initialised.
 */
public final class ThreadInfoAdapter implements JsonAdapters.JsonAdapter, ActionTask, Function2, Consumer3, Consumer2 {
    /**
     * Shared instances. The mode only matters in the interface methods whose switch names that
     * value; every other mode takes the default branch there.
     */
    public static final ThreadInfoAdapter THREAD_INFO_0 = new ThreadInfoAdapter(0);
    public static final ThreadInfoAdapter THREAD_INFO_1 = new ThreadInfoAdapter(1);
    public static final ThreadInfoAdapter THREAD_INFO_2 = new ThreadInfoAdapter(2);
    public static final ThreadInfoAdapter THREAD_INFO_3 = new ThreadInfoAdapter(3);
    public static final ThreadInfoAdapter THREAD_INFO_4 = new ThreadInfoAdapter(4);
    public static final ThreadInfoAdapter THREAD_INFO_5 = new ThreadInfoAdapter(5);
    public static final ThreadInfoAdapter THREAD_INFO_6 = new ThreadInfoAdapter(6);
    public static final ThreadInfoAdapter THREAD_INFO_7 = new ThreadInfoAdapter(7);
    public static final ThreadInfoAdapter THREAD_INFO_8 = new ThreadInfoAdapter(8);
    public static final ThreadInfoAdapter THREAD_INFO_9 = new ThreadInfoAdapter(9);

    public final int mode;

    public ThreadInfoAdapter(int mode) {
        this.mode = mode;
    }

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
        // Each absent field is appended with a leading space, e.g. " importance frames" when only
        // name was present. Any absent field fails the whole entry with IllegalStateException.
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

    @Override
    public void accept(Object t) {
        switch (mode) {
            case 4:
                {
                    Log.d("@@@@@Lyrics", "getLyricsFileIntelligent onSubscribe");
                    return;
                }
            case 5:
                {
                    Throwable e = (Throwable) t;
                    int i = AlbumsListFragment.DEFAULT_FLAGS;
                    e.printStackTrace();
                    return;
                }
            default:
                {
                    ((Throwable) t).printStackTrace();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 3:
                return new ArrayList<>((List) t);
            default:
                {
                    int i = DirectoryFragment.DEFAULT_FLAGS;
                    return DeleteSongPresenterCompat.deleteSongs();
                }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                {
                    IMusicService tmp = MusicServiceBridge.service;
                    if (tmp != null) {
                        try {
                            tmp.reload();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    int i = NowPlayingFragment.DEFAULT_FLAGS;
                    WeakHashMap<Context, MusicServiceBridge.ServiceToken> connections = MusicServiceBridge.connectionMap;
                    try {
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            tmp.next();
                        }
                    } catch (RemoteException e) {
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        List first = (List) t1;
        List second = (List) t2;
        Map artistWithCoverMap = (Map) Collection$_EL.stream(first)
                .filter(ArtistWithCover.INSTANCE)
                .collect(Collectors.toMap(
                        ArtistIdExtractor.INSTANCE,
                        MusicKeyMapper.ARTIST_COVER
                ));
        return (List) Collection$_EL.stream(second)
                .peek(new ArtistOrPlaylistUpdater(artistWithCoverMap, 0))
                .collect(Collectors.toList());
    }
}
