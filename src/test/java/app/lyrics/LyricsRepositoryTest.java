/*
 * Tests the order of lyrics lookup in LyricsRepository: the stored table first, then the lyrics
 * service, then the web search page. setUp points both the service URL and the search URL in the
 * lyrics preferences at a LyricsStandInServer. That server is built over the held folder, and each
 * test writes files named "Title - Artist" into it. The tests cover a service match that is then
 * served from the table, a search-page hit that is uploaded, a miss everywhere that returns a 404
 * ApiException, and an expired stored row that is looked up again.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;
import dev.android.player.framework.data.model.Song;
import dev.android.player.lyrics.provider.api.ApiException;
import dev.android.player.lyrics.provider.data.LyricsFile;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import loading.LyricsResult;
import lyrics.SongInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import lyrics.store.LyricsDatabase;
import standin.lyrics.LyricsStandInServer;

/** Lyrics lookup: table, then the lyrics service, then the web search page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LyricsRepositoryTest {
    private LyricsStandInServer server;
    private File held;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        // Files written here are what the server answers with, and uploads land under its uploads
        // subfolder.
        held = new File(app.getCacheDir(), "held-lyrics");
        held.mkdirs();
        server = new LyricsStandInServer(held);
        // commit() writes the preferences synchronously, so the repository reads these URLs on its
        // first fetch.
        app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE).edit()
                .putString(LyricsSettings.KEY_API_BASE_URL, server.baseUrl())
                .putString(LyricsSettings.KEY_SEARCH_BASE_URL, server.baseUrl())
                .commit();
    }

    @After
    public void tearDown() {
        // Stops the server each test starts in setUp.
        server.stop();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(held, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only path, title and artist are set; the tests use the path as the key into the lyrics
     * table.
     */
    private static SongInfo song(String path, String title, String artist) {
        Song song = new Song();
        song.path = path;
        song.title = title;
        song.artistName = artist;
        return new SongInfo(song);
    }

    /**
     * Reads the file the result points at, as UTF-8 text.
     */
    private static String read(LyricsResult result) throws Exception {
        return new String(Files.readAllBytes(new File(result.lyricsFile.getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void matchedLyricsAreDownloadedStoredAndThenServedFromTheTable() throws Exception {
        // An .lrc file named after the title and artist is what the service matches, giving source
        // AUTO_MATCH.
        write("Hello - Adele.lrc", "[00:01.00]Hello, it's me");
        SongInfo info = song("/music/hello.mp3", "Hello", "Adele");

        LyricsResult first = LyricsRepository.fetchLyrics(info).blockingFirst();
        assertTrue(first.success);
        assertFalse(first.cached);
        assertEquals("AUTO_MATCH", first.lyricsFile.getSources());
        assertEquals("[00:01.00]Hello, it's me", read(first));

        // The table holds it once passed on.
        long deadline = System.currentTimeMillis() + 30_000;
        // The row is stored after the result is passed on, so the test polls the table for up to
        // 30 s.
        while (LyricsRepository.getStore().get("/music/hello.mp3") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Once the file is deleted, a second hit can only come from the table: cached, same file
        // path.
        new File(held, "Hello - Adele.lrc").delete();
        LyricsResult second = LyricsRepository.fetchLyrics(info).blockingFirst();
        assertTrue(second.cached);
        assertEquals(first.lyricsFile.getPath(), second.lyricsFile.getPath());
    }

    @Test
    public void unmatchedSongUploadsTheSearchPageText() throws Exception {
        // Only a .txt page exists for this song, so the text comes from the search page and is
        // uploaded under the same name.
        write("Yesterday - Beatles.txt", "Yesterday\nall my troubles");
        SongInfo info = song("/music/yesterday.mp3", "Yesterday", "Beatles");

        LyricsResult result = LyricsRepository.fetchLyrics(info).blockingFirst();

        assertEquals("Yesterday\nall my troubles", new String(Files.readAllBytes(new File(held, "uploads/Yesterday - Beatles.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(result.success);
        assertEquals("Yesterday\nall my troubles", read(result));
    }

    @Test
    public void missEverywhereGivesTheServiceError() {
        // No file exists for "Nothing - Nobody"; the result has no lyrics file and carries the
        // service's 404.
        LyricsResult result = LyricsRepository.fetchLyrics(song("/music/none.mp3", "Nothing", "Nobody")).blockingFirst();

        assertFalse(result.success);
        assertNull(result.lyricsFile);
        assertTrue(result.error instanceof ApiException);
        assertEquals(404, ((ApiException) result.error).code);
    }

    @Test
    public void expiredAutoMatchedLyricsAreLookedUpAgain() throws Exception {
        File old = new File(held, "old.lrc");
        Files.write(old.toPath(), "[00:01.00]Old words".getBytes(StandardCharsets.UTF_8));
        // A stored AUTO_MATCH row for the same key, pointing at the old file.
        LyricsFile stored = new LyricsFile();
        stored.setKey("/music/halo.mp3");
        stored.setPath(old.getPath());
        stored.setSources("AUTO_MATCH");
        LyricsRepository.getStore().insert(stored);
        // Sets expired_time to 1 on every lyrics row, which the test treats as expired.
        LyricsDatabase.Holder.INSTANCE.getWritableDatabase().execSQL("UPDATE lyrics SET expired_time = ?", new Object[]{1});
        write("Halo - Beyonce.lrc", "[00:02.00]Remember");

        // The result is not cached and reads the new file, so the expired row was not served.
        LyricsResult result = LyricsRepository.fetchLyrics(song("/music/halo.mp3", "Halo", "Beyonce")).blockingFirst();

        assertFalse(result.cached);
        assertEquals("[00:02.00]Remember", read(result));
    }
}
