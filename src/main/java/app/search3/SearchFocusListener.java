package app.search3;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.android.player.widget.text.EditText;

import musicplayer.mp3player.playmusic.R;

/**
 * Switches the search field's hint layout and search icon as focus changes, based on whether the
 * field holds text.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final BaseMultiSelectFragment fragment;

    public SearchFocusListener(BaseMultiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseMultiSelectFragment fragment = this.fragment;
        boolean empty = TextUtils.isEmpty(((EditText) fragment.binding.f).getText());
        // the hint shows only while the field is unfocused and empty
        if (!hasFocus && empty) {
            View hintLayout = (LinearLayout) fragment.binding.c;
            // In this branch empty is always true, so the hint becomes visible (0), while the icon
            // is hidden (8).
            hintLayout.setVisibility(empty ? 0 : 8);
            View search = (ImageView) fragment.binding.h;
            search.setVisibility(8);
        } else {
            View hintLayout = (LinearLayout) fragment.binding.c;
            hintLayout.setVisibility(8);
            View search = (ImageView) fragment.binding.h;
            search.setVisibility(0);
            ((ImageView) fragment.binding.h).setImageResource(empty ? R.drawable.ic_search_grey : R.drawable.ic_search_close);
        }
    }
}
