/*
 * Runs one of several blocking data jobs, chosen by the kind code given at construction, and fits
 * anywhere a Callable is accepted. Kind 0 deletes playlists and their song links in one database
 * transaction and reports success as a Boolean. Kind 1 reads a stored lyrics file, kind 2 loads an
 * artist's songs, and kind 3 checks whether an item's songs include SessionState.sessionId. Any
 * other kind passes a name to bw0.d. Each branch casts the payload directly, so its type must
 * match the kind.
 */
package unnamed;

import app.library.DataManager;
import app.edit.BaseEditTagsFragment;
import app.moreactions.ArtistMoreDialog;
import app.playback.SessionState;
import app.playlist.CreatePlaylistFragment;
import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import app.lyrics.LyricsRepository;
import lyrics.store.LyricsItem;
import storage.Database;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;
import files.ResultUtils;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;
import dev.android.player.lyrics.provider.data.LyricsFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    /**
     * Input for the selected branch: a List of ids, a LyricsItem, an Artist, any item, or a
     * String, depending on kind. A mismatch fails with ClassCastException.
     */
    public final Object payload;
    public final int kind; // 选择 call() 执行的分支

    public DataCallable(Object obj, int type) {
        this.kind = type;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        boolean isExisted;
        boolean checkResult;
        // Every case returns directly, so none falls through, and codes other than 0 to 3 reach
        // default.
        switch (this.kind) {
            case 0: {
                // 删除 id 为参数所指定列表请求的歌单
                List ids = (List) this.payload;
                PublishSubject<SongIdList> deletedSubject = QueueEvents.keysSubject;
                Intrinsics.checkNotNullParameter(ids, "$ids");
                // Both loops below run inside this one transaction, so the playlist rows and their
                // link rows are ended together.
                final Database db = DatabaseProvider.getDatabase(AppContextHolder.context);
                Database.Transaction playlistList = db.newTransaction();
                Intrinsics.checkNotNullExpressionValue(playlistList, "database.newTransaction()");
                List deletedIdsList = new ArrayList();
                try {
                    List<Number> queryArgs = ids;
                    // An id with no playlist row deletes nothing and is skipped. For example, ids
                    // [3, 9] with only 3 present leave deletedIdsList as [3], so only playlist 3
                    // has its links removed.
                    for (Number queryNumber : queryArgs) {
                        long queryId = queryNumber.longValue();
                        if (db.delete("playlist", "_id=?", String.valueOf(queryId)) > 0) {
                            deletedIdsList.add(Long.valueOf(queryId));
                        }
                    }
                    Iterator iterator = ((List) deletedIdsList).iterator();
                    while (iterator.hasNext()) {
                        String str = String.valueOf(((Number) iterator.next()).longValue());
                        // Clears the link rows of each playlist that was actually removed, matched
                        // by its id in playlist_id.
                        db.delete("playlist_music", "playlist_id=?", str);
                    }
                    // Reached only when no delete threw. Any exception skips it and yields false,
                    // and the finally block ends the transaction in both cases.
                    playlistList.markSuccessful();
                    isExisted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isExisted = false;
                } finally {
                    playlistList.end();
                }
                checkResult = isExisted;
                return Boolean.valueOf(checkResult);
            }
            case 1: {
                // 加载歌词
                LyricsItem info = (LyricsItem)this.payload;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                Intrinsics:
                Intrinsics.checkNotNullParameter(info, "$info");
                LyricsRepository repositoryInstance = LyricsRepository.INSTANCE;
                // The store is looked up by a key derived from the item. checkNotNull throws if
                // nothing is stored under that key, so callers get an error instead of null.
                LyricsFile lyrics = LyricsRepository.getStore().get(ResultUtils.toKey(info));
                Intrinsics.checkNotNull(lyrics);
                return lyrics;
            }
            case 2: {
                Artist songs = (Artist)this.payload;
                int mode = ArtistMoreDialog.MODE;
                Intrinsics.checkNotNullParameter(songs, "$it");
                // blockingFirst holds the calling thread until the first song list is emitted.
                List<Song> songList = DataManager.InstanceHolder.INSTANCE.getSongsByArtist(songs.id).blockingFirst();
                return songList;
            }
            case 3: {
                // 判断条目是否包含指定歌曲
                Object item = this.payload;
                int mode = BaseEditTagsFragment.MODE;
                // A Song matches when its own id equals SessionState.sessionId, while artists,
                // albums and genres match when any of their songs has that id.
                if (item instanceof Song) {
                    checkResult = ((Song) item).id == SessionState.sessionId;
                } else if (item instanceof Artist) {
                    Iterable<Song> songList = (Iterable<Song>)DataManager.InstanceHolder.INSTANCE.getSongsByArtist(((Artist) item).id).blockingFirst();
                    // Pre-sized to the song count when the result is a Collection, and to 10
                    // otherwise.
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
                    Iterable<Song> songList = (Iterable<Song>)DataManager.InstanceHolder.INSTANCE.getSongsById(((Genre) item).id).blockingFirst();
                    List songIdList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songList, 10));
                    for (Song sourceSong : songList) {
                        songIdList.add(sourceSong.id);
                    }

                    checkResult = ((List<Long>) songIdList).contains(SessionState.sessionId);
                } else {
                    // Any other payload type, including null, yields false.
                    checkResult = false;
                }
                return Boolean.valueOf(checkResult);
            }
            default: {
                String path = (String)this.payload;
                CreatePlaylistFragment.Companion companion = CreatePlaylistFragment.Companion;
                // A null name throws here, so bw0.d is never called with null.
                Intrinsics.checkNotNullParameter(path, "$name");
                return bw0.d(path, 0);
            }
        }
    }
}
