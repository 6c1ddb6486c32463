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
        held = new File(app.getCacheDir(), "held-lyrics");
        held.mkdirs();
        server = new LyricsStandInServer(held);
        app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE).edit()
                .putString(LyricsSettings.KEY_API_BASE_URL, server.baseUrl())
                .putString(LyricsSettings.KEY_SEARCH_BASE_URL, server.baseUrl())
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(held, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static SongInfo song(String path, String title, String artist) {
        Song song = new Song();
        song.path = path;
        song.title = title;
        song.artistName = artist;
        return new SongInfo(song);
    }

    private static String read(LyricsResult result) throws Exception {
        return new String(Files.readAllBytes(new File(result.lyricsFile.getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void matchedLyricsAreDownloadedStoredAndThenServedFromTheTable() throws Exception {
        write("Hello - Adele.lrc", "[00:01.00]Hello, it's me");
        SongInfo info = song("/music/hello.mp3", "Hello", "Adele");

        LyricsResult first = LyricsRepository.fetchLyrics(info).blockingFirst();
        assertTrue(first.success);
        assertFalse(first.cached);
        assertEquals("AUTO_MATCH", first.lyricsFile.getSources());
        assertEquals("[00:01.00]Hello, it's me", read(first));

        new File(held, "Hello - Adele.lrc").delete();
        LyricsResult second = LyricsRepository.fetchLyrics(info).blockingFirst();
        assertTrue(second.cached);
        assertEquals(first.lyricsFile.getPath(), second.lyricsFile.getPath());
    }

    @Test
    public void unmatchedSongUploadsTheSearchPageText() throws Exception {
        write("Yesterday - Beatles.txt", "Yesterday\nall my troubles");
        SongInfo info = song("/music/yesterday.mp3", "Yesterday", "Beatles");

        LyricsResult result = LyricsRepository.fetchLyrics(info).blockingFirst();

        assertEquals("Yesterday\nall my troubles", new String(Files.readAllBytes(new File(held, "uploads/Yesterday - Beatles.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(result.success);
        assertEquals("Yesterday\nall my troubles", read(result));
    }

    @Test
    public void missEverywhereGivesTheServiceError() {
        LyricsResult result = LyricsRepository.fetchLyrics(song("/music/none.mp3", "Nothing", "Nobody")).blockingFirst();

        assertFalse(result.success);
        assertNull(result.lyricsFile);
        assertTrue(result.error instanceof ApiException);
        assertEquals(404, ((ApiException) result.error).code);
    }

    @Test
    public void withoutSavedSettingsTheAppsOwnStandInAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        File appHeld = new File(app.getFilesDir(), "standin-lyrics");
        appHeld.mkdirs();
        Files.write(new File(appHeld, "Halo - Beyonce.lrc").toPath(), "[00:02.00]Remember".getBytes(StandardCharsets.UTF_8));

        LyricsResult result = LyricsRepository.fetchLyrics(song("/music/halo.mp3", "Halo", "Beyonce")).blockingFirst();

        assertTrue(LyricsSettings.getApiBaseUrl().startsWith("http://127.0.0.1:"));
        assertTrue(result.success);
        assertEquals("[00:02.00]Remember", read(result));
    }
}
