package app.edit;

import app.library.DataManager;
import app.playback.SessionState;
import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 3 of unnamed.DataCallable, moved out of it so the edit screens do not wait for the other
 * screens DataCallable serves: whether the edited item holds the song now playing.
 */
public final class PlayingSongCheck implements Callable {
    public final Object payload;

    public PlayingSongCheck(Object obj) {
        this.payload = obj;
    }

    @Override
    public final Object call() {
        boolean checkResult;
                // 判断条目是否包含指定歌曲
                Object item = this.payload;
                // A song matches when its id equals SessionState.sessionId. Artists, albums and
                // genres load their songs and test membership.
                if (item instanceof Song) {
                    checkResult = ((Song) item).id == SessionState.sessionId;
                } else if (item instanceof Artist) {
                    Iterable<Song> songList = (Iterable<Song>)DataManager.InstanceHolder.INSTANCE.getSongsByArtist(((Artist) item).id).blockingFirst();
                    List songIdList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songList, 10));
                    final Iterator artistIterator = songList.iterator();
                    while (artistIterator.hasNext()) {
                        final Song sourceSong = (Song) artistIterator.next();
                        songIdList.add(sourceSong.id);
                    }

                    checkResult = ((List<Long>) songIdList).contains(SessionState.sessionId);
                } else if (item instanceof Album) {
                    Iterable<Song> songList = (Iterable<Song>)DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(((Album) item).id).blockingFirst();
                    List songIdList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songList, 10));
                    for (Song sourceSong : songList) {
                        songIdList.add(sourceSong.id);
                    }

                    checkResult = ((List<Long>) songIdList).contains(SessionState.sessionId);
                } else if (item instanceof Genre) {
                    // Genres look their songs up through getSongsById with the genre id.
                    Iterable<Song> songList = (Iterable<Song>)DataManager.InstanceHolder.INSTANCE.getSongsById(((Genre) item).id).blockingFirst();
                    List songIdList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songList, 10));
                    for (Song sourceSong : songList) {
                        songIdList.add(sourceSong.id);
                    }

                    checkResult = ((List<Long>) songIdList).contains(SessionState.sessionId);
                } else {
                    // Any other payload type, null included, gives false.
                    checkResult = false;
                }
                return Boolean.valueOf(checkResult);
    }
}
