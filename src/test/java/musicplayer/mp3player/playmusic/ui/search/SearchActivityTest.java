package musicplayer.mp3player.playmusic.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.search.SearchDebouncer;
import io.reactivex.rxjava3.observers.TestObserver;
import musicplayer.mp3player.playmusic.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing in the search screen feeds one debounced query; the icon then clears it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedQueryIsDebouncedAndClearedByTheIcon() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TestObserver<String> queries = SearchDebouncer.getDebouncedSearch().test();
        EditText input = activity.findViewById(R.id.search_input);
        View pages = activity.findViewById(R.id.viewpager);

        input.setText("ro");
        input.setText("  rock ");
        queries.awaitCount(1);
        Thread.sleep(400);
        // Only the last text, trimmed, passes the 300 ms debounce.
        queries.assertValuesOnly("rock");
        assertEquals(View.VISIBLE, pages.getVisibility());

        activity.findViewById(R.id.search_icon).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, pages.getVisibility());
        queries.awaitCount(2);
        assertEquals("", queries.values().get(1));
        queries.dispose();
    }
}
