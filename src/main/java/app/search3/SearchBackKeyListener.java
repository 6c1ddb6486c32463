package app.search3;

import dev.android.player.widget.text.EditText;

/**
 * Back key in a multi-select page's search box (the kind 7 TaskCallback the page set, whose body
 * was missing): the box gives up its focus, so the focus listener puts the hint back when empty.
 */
public final class SearchBackKeyListener implements EditText.Listener {
    public final BaseMultiSelectFragment fragment;

    public SearchBackKeyListener(BaseMultiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackKey(EditText view) {
        if (fragment.binding != null) {
            view.clearFocus();
        }
    }
}
