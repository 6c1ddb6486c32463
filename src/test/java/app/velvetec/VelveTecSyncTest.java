/*
 * Runs the VelveTecService sync against songs, playlists and genres inserted through
 * MediaStoreStandIn, then reads the app's tables directly to see what was copied, dropped or kept.
 * runSync starts the service the way the app does, drives it by hand with Robolectric, and polls
 * until the service stops itself, so each sync is complete before the tables are read. setUp
 * resets the static unreadable flag and the database singleton, and tearDown closes that
 * singleton, because both outlive a test. The tests cover a first sync followed by a resync after
 * a song vanishes, a MediaStore that cannot be read, and a playlist holding one song twice.
 */
package app.velvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import app.database.provider.DatabaseProvider;
import dev.android.player.framework.storage.sync.VelveTecService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.mediastore.MediaStoreStandIn;

/** Job 1: VelveTecService copies the device's songs from MediaStore into the app's database. */
@RunWith(RobolectricTestRunner.class)
public class VelveTecSyncTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag is static, and one test in this class sets it to true.
        MediaStoreStandIn.unreadable = false;
        // Each test has its own data folder, so the app's database singleton starts afresh.
        DatabaseProvider.database = null;
        // Registers MediaStoreStandIn under the "media" authority, so every MediaStore URI used
        // below reaches it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @After
    public void tearDown() {
        // The database singleton of this test's data folder is not left to the next test.
        if (DatabaseProvider.database != null) {
            // Closed before being nulled, so the next test does not start while this test's
            // database is still open.
            DatabaseProvider.database.close();
            DatabaseProvider.database = null;
        }
    }

    /**
     * Creates a 3-byte file and registers it in MediaStoreStandIn under the given song, album and
     * artist ids. The file is returned so a test can delete it or compare its path.
     */
    private File addSong(long id, String title, String album, long albumId, String artist, long artistId) throws Exception {
        File file = new File(app.getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file only has to exist; its 3 bytes match the _size column set below.
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", file.getAbsolutePath());
        values.put("title", title);
        values.put("album", album);
        values.put("album_id", albumId);
        values.put("artist", artist);
        values.put("artist_id", artistId);
        values.put("track", 1);
        values.put("_size", 3L);
        values.put("duration", 180000);
        // Both time columns get one fixed value, so songs differ only in the fields passed in.
        values.put("date_added", 1700000000L);
        values.put("date_modified", 1700000000L);
        values.put("mime_type", "audio/mpeg");
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Starts the sync the way MainActivity does and waits for the service to finish. */
    private void runSync() throws Exception {
        // The app's own start (MusicApplication) may have started services before this one.
        shadowOf(app).clearStartedServices();
        // startSync only sends a start intent, and Robolectric does not run the service from it.
        // The intent is taken back and the service is built from it by hand.
        VelveTecService.startSync(app);
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand with flags 0 and start id 1 delivers the intent the same way the system
        // would.
        ServiceController<VelveTecService> controller = Robolectric.buildService(VelveTecService.class, started).create().startCommand(0, 1);
        // Polls every 20 ms for up to 30000 ms (30 seconds), because the sync finishes after
        // startCommand has returned.
        long deadline = System.currentTimeMillis() + 30000;
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Fails here with a message if the deadline passed before the service stopped itself.
        assertTrue("sync finished", shadowOf(controller.get()).isStoppedBySelf());
    }

    /**
     * Ordering by the read column makes each list independent of insert order.
     */
    private List<String> stored(String table, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor c = DatabaseProvider.getDatabase(app).getReadableDatabase()
                .query("SELECT " + column + " FROM " + table + " ORDER BY " + column)) {
            while (c.moveToNext()) {
                // Every value is read as text, so numeric columns would come back as strings.
                values.add(c.getString(0));
            }
        }
        return values;
    }

    @Test
    public void syncCopiesNewSongsAndRemovesGoneOnes() throws Exception {
        // Alpha and Beta have different albums and artists, so the albums and artists tables
        // should each get two rows.
        addSong(1, "Alpha", "First", 10, "Ann", 100);
        File beta = addSong(2, "Beta", "Second", 20, "Bob", 200);
        // A system playlist holding Beta is imported with its songs.
        ContentValues playlist = new ContentValues();
        playlist.put("name", "Road");
        playlist.put("date_added", System.currentTimeMillis() / 1000);
        // parseId reads the new playlist's id from the URI the insert returns; the members URI
        // needs that id.
        long playlistId = ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist));
        ContentValues member = new ContentValues();
        // audio_id 2 is Beta.
        member.put("audio_id", 2);
        member.put("play_order", 1);
        app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), member);
        // A genre holding Alpha is copied, and Alpha gets its name.
        ContentValues genre = new ContentValues();
        // The genre id is fixed at 5 so its members URI can be built without reading it back.
        genre.put("_id", 5);
        genre.put("name", "Rock");
        app.getContentResolver().insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, genre);
        ContentValues genreMember = new ContentValues();
        // audio_id 1 is Alpha.
        genreMember.put("audio_id", 1);
        app.getContentResolver().insert(MediaStore.Audio.Genres.Members.getContentUri("external", 5), genreMember);
        runSync();
        assertEquals(List.of("Rock"), stored("audio_genres", "name"));
        assertTrue(stored("musics", "genre").contains("Rock"));
        assertTrue(stored("playlist", "name").contains("Road"));
        // Playlist entries are stored by file path, so Road's one entry is Beta's path.
        assertEquals(List.of(beta.getAbsolutePath()), stored("playlist_music", "_data"));
        assertEquals(List.of("Alpha", "Beta"), stored("musics", "title"));
        assertEquals(List.of("First", "Second"), stored("albums", "album"));
        assertEquals(List.of("Ann", "Bob"), stored("artists", "artist"));

        // The file of Beta is deleted and MediaStore forgets it: the next sync drops its row, its
        // album and its playlist entry, and a new song is added.
        beta.delete();
        // The song goes from MediaStore as well as from disk, so the next sync no longer sees it.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{"2"});
        // Gamma shares album 10 and artist 100 with Alpha, so album First stays, while Second has
        // no song left.
        addSong(3, "Gamma", "First", 10, "Ann", 100);
        runSync();
        assertEquals(List.of("Alpha", "Gamma"), stored("musics", "title"));
        assertEquals(List.of("First"), stored("albums", "album"));
        // Beta's entry in Road goes with its song row.
        assertEquals(List.of(), stored("playlist_music", "_data"));
    }

    @Test
    public void unreadableMediaStoreRemovesNothing() throws Exception {
        addSong(1, "Alpha", "First", 10, "Ann", 100);
        runSync();
        // With the flag set, the second sync must not treat the failed read as an empty library,
        // so Alpha stays.
        MediaStoreStandIn.unreadable = true;
        runSync();
        assertEquals(List.of("Alpha"), stored("musics", "title"));
    }

    @Test
    public void syncKeepsOneCopyOfASongThatIsTwiceInAPlaylist() throws Exception {
        File alpha = addSong(1, "Alpha", "First", 10, "Ann", 100);
        // One of the app's playlists holds Alpha twice.
        androidx.sqlite.db.SupportSQLiteDatabase db = DatabaseProvider.getDatabase(app).getWritableDatabase();
        // Inserted straight into the database, not MediaStore, as an app-made playlist with id 7.
        db.execSQL("INSERT INTO playlist (_id, name, add_time) VALUES (7, 'Mine', 0)");
        // Two rows for the same path, with orders 0 and 1.
        for (int order = 0; order < 2; order++) {
            ContentValues row = new ContentValues();
            row.put("playlist_id", 7);
            row.put("_data", alpha.getAbsolutePath());
            row.put("_order", order);
            row.put("add_time", 0);
            // CONFLICT_NONE applies no replace rule, so both rows are stored.
            db.insert("playlist_music", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, row);
        }
        runSync();
        // After the sync only one row for Alpha's path remains in the playlist.
        assertEquals(List.of(alpha.getAbsolutePath()), stored("playlist_music", "_data"));
    }
}
