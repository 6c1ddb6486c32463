package app.rx.util;

import static org.junit.Assert.assertEquals;

import appcontext.AppContextHolder;
import dev.android.player.framework.storage.sort.data.SortStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved sort orders: each list keeps its own, a playlist's order goes with its key. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    private static void awaitKey(String key, String expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            String value = SessionStore.preferences().getString(key, null);
            if (expected == null ? value == null : expected.equals(value)) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void savedSortOrdersAreReadBackPerList() throws Exception {
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        // Nothing saved: each list has its default order.
        assertEquals("title", SessionStore.getAllSongSort().key);
        assertEquals("track", SessionStore.getAlbumSongSort().key);
        assertEquals(-1, SessionStore.getPlaylistSort(7).order);

        SessionStore.publish(new SaveAllSongSort(new SortStatus("duration", -1)));
        SessionStore.post(new SaveAllAlbumSort(new SortStatus("albumName", 1)));
        SessionStore.update(new PlaylistSortEntry(7, new SortStatus("title", 1)));
        awaitKey("All_Song", "duration,-1");
        awaitKey("All_Album", "albumName,1");
        awaitKey("PlayList(7)", "title,1");

        SortStatus songs = SessionStore.getAllSongSort();
        assertEquals("duration", songs.key);
        assertEquals(-1, songs.order);
        assertEquals("albumName", SessionStore.getAlbumSort().key);
        assertEquals("title", SessionStore.getPlaylistSort(7).key);
        // Other lists are untouched.
        assertEquals("name", SessionStore.artistSort().key);

        // Removing the playlist drops its order; it falls back to the manual order.
        SessionStore.post(new PlaylistKeyRemover(7));
        awaitKey("PlayList(7)", null);
        assertEquals("order", SessionStore.getPlaylistSort(7).key);

        // A damaged value is read as the default.
        SessionStore.preferences().edit().putString("Genre_Song", "broken").apply();
        assertEquals("title", SessionStore.getGenreSongSort().key);
    }
}
