package app.search3;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util2.ViewHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean result;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (i == 3) {
            // Returning false lets the default search action still run. Every other action is
            // reported as consumed.
            ViewHelper.hideKeyboard(textView);
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
