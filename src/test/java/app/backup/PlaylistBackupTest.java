/*
 * One test backs up a playlist whose name contains a slash and checks the index, the playlist file
 * and the backup info. It then deletes the playlist straight from its tables and restores it with
 * RestoreBackupTask. The other test expects a restore to fail when no automatic backup exists.
 * Before each test, setUp puts the application into AppContextHolder.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.database.provider.DatabaseProvider;
import app.util2.BackupStorage;
import appcontext.AppContextHolder;
import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.BackupInfo;
import dev.android.player.framework.data.model.BackupItemInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Manual playlist backup (index, one file per playlist, info) and its restore. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistBackupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The code under test reaches the application context through this holder, so it must be
        // set before any backup call.
        AppContextHolder.set(app);
    }

    @Test
    public void backupWritesEveryPlaylistAndRestoreBringsThemBack() throws Exception {
        // The slash in the name checks that convertName turns it into a plain file name with no
        // path separator.
        String name = "Rock/Roll 2";
        long id = bw0.d(name, 0);
        bw0.e(id, Arrays.asList("/music/a.mp3", "/music/b.mp3"));

        // true asks for a manual backup, and the method returns true when the backup succeeds.
        assertTrue(PlaylistBackup.backup(app, true));

        File dir = BackupStorage.getBackupDir(app, true);
        String fileName = PlaylistBackup.convertName(name, false);
        assertFalse(fileName.contains("/"));
        List<String> index = Files.readAllLines(new File(dir, "index.backup").toPath());
        assertTrue(index.contains(fileName));
        assertEquals(Arrays.asList("/music/a.mp3", "/music/b.mp3"), Files.readAllLines(new File(dir, fileName).toPath()));
        BackupInfo info = PlaylistBackup.readBackupInfo(app, true);
        assertTrue(info.isManualBackup);
        // count must equal the number of index lines, one per playlist.
        assertEquals(index.size(), info.count);
        // totals must equal the number of distinct song paths over all playlists, so a path that
        // appears in two playlists counts once.
        long distinctPaths = PlaylistBackup.queryPlaylists(app).stream().flatMap(it -> it.paths.stream()).distinct().count();
        assertEquals(distinctPaths, info.totals);

        // The playlist's song links and then its row are removed straight from the tables, so the
        // restore has to recreate both.
        DatabaseProvider.getDatabase(app).delete("playlist_music", "playlist_id=?", String.valueOf(id));
        DatabaseProvider.getDatabase(app).delete("playlist", "_id=?", String.valueOf(id));
        assertEquals(-1L, bw0.k(name));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // call() runs the restore on the test thread, and its Boolean result is checked directly.
        assertEquals(Boolean.TRUE, new RestoreBackupTask(activity, true).call());

        long restored = bw0.k(name);
        assertNotEquals(-1L, restored);
        BackupItemInfo item = PlaylistBackup.queryPlaylists(app).stream()
                .filter(it -> it.name.equals(name)).findFirst().get();
        // The restored playlist keeps the paths in the order they were backed up.
        assertEquals(Arrays.asList("/music/a.mp3", "/music/b.mp3"), item.paths);
    }

    @Test
    public void restoreWithoutBackupFails() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No automatic backup was written in this test, so the restore reports FALSE.
        assertEquals(Boolean.FALSE, new RestoreBackupTask(activity, false).call());
    }
}
