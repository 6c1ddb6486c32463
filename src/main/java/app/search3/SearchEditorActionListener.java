package app.search3;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.ViewHelper;

/**
 * A single stateless instance reacts to the IME search key by hiding the keyboard.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean result;
        // For the search action it returns false after hiding the keyboard, leaving the event
        // unconsumed; every other action returns true.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            ViewHelper.hideKeyboard(textView);
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
