/*
 * Robolectric tests against the app's SQLite database, which setUp deletes before each test so
 * both start empty. The first test writes song rows straight into the musics table and checks what
 * the library's static readers return, including a stream that must emit again after a later
 * insert. The second calls a series of playlist methods keyed by file paths and checks their
 * boolean, count and id results, such as a repeated call with the same input giving a different
 * answer.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.provider.DatabaseProvider;
import io.reactivex.rxjava3.observers.TestObserver;
import appcontext.AppContextHolder;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import storage.Database;

/** The app database as the library reads it: songs (r20) and playlists (bw0). */
@RunWith(RobolectricTestRunner.class)
public class LibraryStoreTest {
    private Application app;

    @Before
    public void setUp() {
        // The context holder is pointed at this test's application before any database work.
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        // The provider's database field is cleared along with the MusicDatabase.db file, so the
        // next getDatabase call starts from an empty database rather than rows an earlier test
        // left.
        DatabaseProvider.database = null;
        app.deleteDatabase("MusicDatabase.db");
    }

    /**
     * Every song shares album_id 7 and artist_id 3; only id, title, album and path vary.
     */
    private static void addSong(Database db, long id, String title, String album, String path) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("album_id", 7);
        values.put("album", album);
        values.put("artist_id", 3);
        values.put("artist", "Artist");
        values.put("_data", path);
        values.put("duration", 200000);
        db.insert("musics", SQLiteDatabase.CONFLICT_NONE, values);
    }

    @Test
    public void songsAreReadFromTheAppDatabaseAndUpdatesAreObserved() {
        Database db = DatabaseProvider.getDatabase(app);
        // Song 1's album is two spaces, the blank value whose expected reading is checked further
        // down.
        addSong(db, 1, "One", "  ", "/music/a/one.mp3");
        TestObserver<List<Song>> songsObserver = r20.h(app).test();
        // awaitCount blocks until the observer holds one value, so the insert below happens after
        // the first emission.
        songsObserver.awaitCount(1);
        addSong(db, 2, "Two", "Album", "/music/a/two.mp3");
        // the query runs again after the insert
        songsObserver.awaitCount(2);
        // Value 0 holds the one song present before the insert, value 1 both songs.
        assertEquals(1, songsObserver.values().get(0).size());
        assertEquals(2, songsObserver.values().get(1).size());

        List<Song> songs = r20.g(app);
        assertEquals(2, songs.size());
        assertEquals("<unknown>", songs.get(0).albumName);
        assertEquals("Two", r20.q(app, "/music/a/two.mp3").title);
        // No row has id 99.
        assertNull(r20.p(app, 99));
        // Id 5 has no row, so three ids are expected to yield two songs.
        assertEquals(2, r20.n(app, Arrays.asList(1L, 2L, 5L)).size());
    }

    @Test
    public void playlistsKeepTheirSongsOnceAndInOrder() {
        assertEquals(PlayList.SPECIAL_ID_FAVORITE, bw0.k("My Favourite"));
        assertTrue(bw0.f("/music/a/one.mp3"));
        assertFalse("already a favourite", bw0.f("/music/a/one.mp3"));
        assertTrue(bw0.l("/music/a/one.mp3"));
        assertTrue(bw0.n("/music/a/one.mp3"));
        assertFalse(bw0.l("/music/a/one.mp3"));

        // The same name is used twice; the second call is expected to return -1.
        long rock = bw0.d("Rock", 0);
        assertEquals(-1L, bw0.d("Rock", 0));
        // /x.mp3 appears twice in the list of three paths, and the expected result is 2.
        assertEquals(2, bw0.e(rock, Arrays.asList("/x.mp3", "/y.mp3", "/x.mp3")));
        assertEquals("Rock", bw0.i(app, rock).name);
        List<PlayList> all = bw0.j(app).blockingFirst();
        assertEquals(2, all.size());
        // The same single-path call is made twice, expecting true and then false.
        assertTrue(bw0.o(rock, Arrays.asList("/x.mp3")));
        assertFalse(bw0.o(rock, Arrays.asList("/x.mp3")));
    }
}
