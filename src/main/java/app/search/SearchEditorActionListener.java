package app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.ViewHelper;

import musicplayer.mp3player.playmusic.ui.search.SearchActivity;

/**
 * Handles editor actions of the search text field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // reading a static field makes sure SearchActivity is initialized
        int i2 = SearchActivity.INIT_MARKER;
        // The search action hides the keyboard and returns false so
        // default handling still runs; every other action is reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ViewHelper.hideKeyboard(v);
            return false;
        }
        return true;
    }
}
