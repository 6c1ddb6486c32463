package musicplayer.mp3player.playmusic.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import musicplayer.mp3player.playmusic.ui.StartPath;
import musicplayer.mp3player.playmusic.ui.main.MainActivity;
import org.junit.After;
import org.robolectric.Shadows;

import app.search.SearchDebouncer;
import io.reactivex.rxjava3.observers.TestObserver;
import musicplayer.mp3player.playmusic.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's search item opens the search screen; typing there feeds one debounced query; the icon then clears it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void forgetTheService() {
        StartPath.INSTANCE.forget();
    }

    /** Waits up to 30 s for the observer to have the given number of values. */
    private static void awaitValues(TestObserver<String> queries, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (queries.values().size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void typedQueryIsDebouncedAndClearedByTheIcon() throws Exception {
        // The main screen's search item opens the search screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(StartPath.INSTANCE.app(true), MainActivity.class)).setup().get();
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { /* drop what the start-up opened */ }
        Shadows.shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TestObserver<String> queries = SearchDebouncer.getDebouncedSearch().test();
        EditText input = activity.findViewById(R.id.search_input);
        View pages = activity.findViewById(R.id.viewpager);

        input.setText("ro");
        input.setText("  rock ");
        awaitValues(queries, 1);
        Thread.sleep(400);
        // Only the last text, trimmed, passes the 300 ms debounce.
        queries.assertValuesOnly("rock");
        assertEquals(View.VISIBLE, pages.getVisibility());

        activity.findViewById(R.id.search_icon).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, pages.getVisibility());
        awaitValues(queries, 2);
        assertEquals("", queries.values().get(1));
        queries.dispose();
    }
}
