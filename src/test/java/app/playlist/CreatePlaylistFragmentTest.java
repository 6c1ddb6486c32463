/*
 * Tests the create-playlist sheet under Robolectric, opening it through its companion's show with
 * two fixed song paths. The shared open helper waits for the sheet's view and for the names it
 * loads before a test touches it. One test types a new, padded name and expects a playlist under
 * the trimmed name holding both paths in the order given. The other checks that a blank name
 * disables Create and that a name already present shows the exists tip without adding a second
 * playlist of that name.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.backup.PlaylistBackup;
import appcontext.AppContextHolder;
import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.BackupItemInfo;
import java.util.Arrays;
import musicplayer.mp3player.playmusic.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The create-playlist sheet: a new name makes a playlist with the songs passed to it. */
@RunWith(RobolectricTestRunner.class)
public class CreatePlaylistFragmentTest {
    /**
     * Created fresh for each test in setUp, so each test's sheet is shown in its own activity.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The context holder is filled before the activity is built, so code that reads it during
        // setup finds the application.
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    }

    /**
     * Polls up to 30 seconds, idling the main looper on each pass and fetching the sheet by its
     * tag. It stops once the view exists and the sheet's songs collection contains every name
     * passed in. With no names, containsAll of an empty list is true, so only the view is awaited.
     */
    private View open(String... taken) throws InterruptedException {
        CreatePlaylistFragment.Companion.show(activity.getSupportFragmentManager(), Arrays.asList("/music/a.mp3", "/music/b.mp3"));
        CreatePlaylistFragment sheet = null;
        // The existing names load in the background; wait until the sheet is shown and has them.
        long deadline = System.currentTimeMillis() + 30_000;
        while ((sheet == null || sheet.getView() == null || !sheet.songs.containsAll(Arrays.asList(taken))) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sheet = (CreatePlaylistFragment) activity.getSupportFragmentManager().findFragmentByTag("CreatePlaylistFragment");
            Thread.sleep(20);
        }
        return sheet.getView();
    }

    @Test
    public void newNameCreatesThePlaylistWithTheSongs() throws Exception {
        // The name has spaces on both sides, while both checks below use "Morning Run", so the
        // sheet must trim before it saves.
        View view = open();
        ((EditText) view.findViewById(R.id.edit)).setText("  Morning Run ");
        view.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(-1L, bw0.k("Morning Run"));
        BackupItemInfo item = PlaylistBackup.queryPlaylists(activity).stream()
                .filter(it -> it.name.equals("Morning Run")).findFirst().get();
        // The stored paths must match the list passed to show in open, in the same order.
        assertEquals(Arrays.asList("/music/a.mp3", "/music/b.mp3"), item.paths);
    }

    @Test
    public void takenOrBlankNameIsRefused() throws Exception {
        // The name exists before the sheet opens, and open waits until the sheet has loaded it.
        bw0.d("Road Trip", 0);
        View view = open("Road Trip");
        EditText edit = view.findViewById(R.id.edit);

        // A name of only spaces must leave Create disabled.
        edit.setText("   ");
        assertFalse(view.findViewById(R.id.btn_create).isEnabled());

        // The exact taken name enables the button, and the click must show the exists tip rather
        // than save.
        edit.setText("Road Trip");
        view.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.exist_tips).getVisibility());
        // Exactly one playlist of that name remains, the one made before the sheet opened.
        assertTrue(PlaylistBackup.queryPlaylists(activity).stream().filter(it -> it.name.equals("Road Trip")).count() == 1);
    }
}
