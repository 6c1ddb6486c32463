package musicplayer.mp3player.playmusic.ui.main;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.playback.MusicServiceBridge;
import app.util2.Logger2;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 5 of {@link app.events.SwitchingCallback}, moved out of it so MainActivity does not wait for
 * the other screens SwitchingCallback serves. Takes the songs MissingSongsFunction found hidden.
 */
public final class HiddenSongsConsumer implements Consumer {

    public final Object target;

    public HiddenSongsConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {

                Context activity = (Context) this.target;
                List songs = (List) value;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // An empty list skips both the log line and the favourites count.
                if (songs.size() > 0) {

                    Logger2.getInstance(activity).debug("HideSongs Changed Size = " + songs.size());

                    // Ids are collected in the list's iteration order, and duplicates are kept.
                    ArrayList favSongs = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
                    Iterator iterator = songs.iterator();
                    while (iterator.hasNext()) {
                        favSongs.add(Long.valueOf(((Song) iterator.next()).id));
                    }

                        MusicServiceBridge.countFavourites(CollectionsKt.toLongArray(favSongs));

                }
    }
}
