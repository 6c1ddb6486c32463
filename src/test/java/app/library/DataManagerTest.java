/*
 * Checks the song, album and playlist lists of the DataManager singleton against rows inserted
 * into the musics table, each pointing at a real file of a chosen size. The singleton and the
 * database outlive a test, so each test starts by resetting them. Each list assertion polls the
 * last value a TestObserver recorded, with a 30 s deadline. The first test adds a folder row to
 * incexc and expects the song list to drop that folder's songs. The second pushes a song straight
 * into songsRelay and expects the folder grouping to publish an empty list.
 */
package app.library;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import dev.android.player.framework.storage.provider.FreshDatabaseKt;
import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.observers.TestObserver;
import storage.Database;

/**
 * The library lists: the filters for short, small and hidden files, hidden folders, albums, playlists;
 * a failed folder list gives an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Writes a zero-filled file of the given byte count and returns its absolute path, so a song
     * row can point at a real file whose size the library can read.
     */
    private static String file(File dir, String name, int bytes) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getAbsolutePath();
    }

    /**
     * Inserts one musics row; the album name comes from albumId, e.g. 10 gives "Album 10", and
     * every song shares artist 1.
     */
    private static void song(Database db, long id, String title, long albumId, String path, int duration) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("album_id", albumId);
        values.put("album", "Album " + albumId);
        values.put("artist_id", 1);
        values.put("artist", "Artist");
        values.put("_data", path);
        values.put("duration", duration);
        db.insert("musics", SQLiteDatabase.CONFLICT_NONE, values);
    }

    @Test
    public void listsDropFilteredSongsAndFollowTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the database and the library's pipelines outlive a test: start from this test's own
        FreshDatabaseKt.useFreshDatabase(app);
        File music = new File(app.getFilesDir(), "Music");
        File other = new File(app.getFilesDir(), "Other");
        music.mkdirs();
        other.mkdirs();
        Database db = DatabaseProvider.getDatabase(app);
        // Songs 3, 4 and 5 are expected to drop out: short duration, 1 000-byte file, and a name
        // starting with a dot. Songs 1, 2 and 6 remain, listed by title as Alpha, Beta, Elsewhere.
        song(db, 1, "Beta", 10, file(music, "beta.mp3", 60_000), 200_000);
        song(db, 2, "Alpha", 10, file(music, "alpha.mp3", 60_000), 180_000);
        song(db, 3, "Short", 11, file(music, "short.mp3", 60_000), 10_000);
        song(db, 4, "Small", 11, file(music, "small.mp3", 1_000), 200_000);
        song(db, 5, "Hidden", 11, file(music, ".hidden.mp3", 60_000), 200_000);
        song(db, 6, "Elsewhere", 12, file(other, "gamma.mp3", 60_000), 200_000);

        DataManager manager = DataManager.InstanceHolder.INSTANCE;
        // test() subscribes and records every emission, so later re-emissions after database
        // changes can be read from values().
        TestObserver<List<Song>> songs = manager.getSongs(true).test();
        // an earlier test's list may show first; this test's songs follow
        long deadline = System.currentTimeMillis() + 30_000;
        // awaitCount(1) waits for at least one emission; the loop then rechecks the latest list
        // until it matches or the deadline passes, so the assert below shows the final list
        // instead of hanging.
        do {
            songs.awaitCount(1);
            Thread.sleep(50);
        } while (!titles(songs.values().get(songs.values().size() - 1)).equals(Arrays.asList("Alpha", "Beta", "Elsewhere"))
                && System.currentTimeMillis() < deadline);
        List<Song> first = songs.values().get(songs.values().size() - 1);
        assertEquals(Arrays.asList("Alpha", "Beta", "Elsewhere"), titles(first));

        // Album 11 holds only filtered-out songs, so albums 10 and 12 remain: 2.
        List<Album> albums = manager.getAlbums().blockingFirst();
        assertEquals(2, albums.size());
        // Album 10 holds Alpha and Beta once the filters have run.
        assertEquals(2, manager.getSongsByAlbum(10).blockingFirst().size());

        // hiding a folder takes its songs out of the lists
        ContentValues hidden = new ContentValues();
        // The incexc row's data column takes the folder path; after the insert, the recorded song
        // list is expected to re-emit without Elsewhere.
        hidden.put("data", other.getAbsolutePath());
        db.insert("incexc", SQLiteDatabase.CONFLICT_NONE, hidden);
        deadline = System.currentTimeMillis() + 30_000;
        // The deadline bounds the poll; the assert after it reports whichever list came last.
        while (!titles(songs.values().get(songs.values().size() - 1)).equals(Arrays.asList("Alpha", "Beta")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(songs.values().get(songs.values().size() - 1)));

        // The paths name beta first and alpha second, and the returned id selects the new
        // playlist.
        long rock = manager.createPlaylist("Rock", Arrays.asList(music + "/beta.mp3", music + "/alpha.mp3"));
        // The timeout makes the read fail with an error after 5 s instead of blocking forever.
        List<Song> playlist = manager.getPlaylistSongs(rock).timeout(5, TimeUnit.SECONDS).blockingFirst();
        // the default playlist sort shows the song added last first
        assertEquals(Arrays.asList(2L, 1L), Arrays.asList(playlist.get(0).id, playlist.get(1).id));
    }

    @Test
    public void aFailedFolderListPublishesAnEmptyList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike useFreshDatabase alone, this also disposes the singleton's subscriptions so its
        // folder list follows this test's rows.
        FreshLibraryKt.useFreshLibrary(app);
        File music = new File(app.getFilesDir(), "Music");
        music.mkdirs();
        song(DatabaseProvider.getDatabase(app), 1, "Beta", 10, file(music, "beta.mp3", 60_000), 200_000);
        DataManager manager = DataManager.InstanceHolder.INSTANCE;
        TestObserver<List<Directory>> folders = manager.getDirectories().test();
        long deadline = System.currentTimeMillis() + 30_000;
        // Waits until a non-empty folder list arrives; the one song lies in Music, so one folder
        // is expected.
        while ((folders.values().isEmpty() || folders.values().get(folders.values().size() - 1).isEmpty())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(1, folders.values().get(folders.values().size() - 1).size());

        // a song path with no parent folder makes the folder grouping throw
        Song bare = new Song();
        // A bare file name has no parent folder.
        bare.path = "bare.mp3";
        // The relay feeds the list straight into the pipelines, without the database, so the
        // directory grouping sees this song.
        manager.songsRelay.accept(Collections.singletonList(bare));
        deadline = System.currentTimeMillis() + 30_000;
        while (!folders.values().get(folders.values().size() - 1).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(0, folders.values().get(folders.values().size() - 1).size());
        // leave no failing list to the next test's pipelines
        manager.songsRelay.accept(Collections.emptyList());
    }

    /**
     * Maps songs to titles so the order of a list can be compared with a plain string list.
     */
    private static List<String> titles(List<Song> songs) {
        return songs.stream().map(song -> song.title).collect(java.util.stream.Collectors.toList());
    }
}
