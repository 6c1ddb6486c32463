/*
 * Provides RxJava callbacks for song lists and stopping playback, and only apply reads the mode.
 * apply either sorts songs by the saved song sort status or maps songs to their ids. run stops the
 * bound music service in every mode, and accept ignores its argument.
 */
package app.adapter;


import androidx.preference.Preference;

import app.moreactions.GenreMoreDialog;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.rx.util.SessionStore;

import artist.ui.ArtistsFragment;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}; also reads a
 * crash report file entry from JSON. Unused static reads make sure the owning
 * classes are initialised.
 */
public final class FileContentsAdapter implements Action, Function, Consumer {
    /**
     * Six shared instances for modes 0 to 5; in apply only mode 2 differs from the rest.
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
                    // Returns the same list instance after handing it to sortByStatuses with the
                    // song sort status from SessionStore.
                    android.widget.toast.LyricsHelper.sortByStatuses(list, Song.class, SessionStore.getSongSortStatus());
                    return list;
                }
            default:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = GenreMoreDialog.DEFAULT_FLAGS;
                    // The default branch keeps song order and gives an empty list for no songs;
                    // the list is presized to the count, or 10 when the input is not a collection.
                    List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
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
        // Does nothing when no service is bound; any exception from stop is printed and the action
        // still completes.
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
    public void accept(Object t) {
        // The argument is never read, so every mode drops the value it receives.
        int i = ArtistsFragment.DEFAULT_FLAGS;
    }
}
