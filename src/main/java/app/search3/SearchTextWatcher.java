package app.search3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import java.util.function.Predicate;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

import app.util2.AppLogger;

/**
 * Re-filters a multi-select list on every edit of its search field. It builds a predicate from the
 * fragment, updates the adapter's query, switches the select-all header and the search icon, and
 * then reloads the items.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BaseMultiSelectFragment fragment;

    public SearchTextWatcher(BaseMultiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query = String.valueOf(editable);
        boolean empty = TextUtils.isEmpty(query);
        // An empty query gives a null predicate, which loadItems receives in place of a filter.
        Predicate predicate = empty ? null : this.fragment.createFilter(query);
        BasicManagerAdapter adapter = this.fragment.getAdapter();
        // The query is stored before the redraw so rows are bound with the new text.
        adapter.query = query;
        adapter.a.b();
        View selectedAll = (SelectedAllHeader) this.fragment.binding.i;
        // The select-all header is visible (0) only while the query is empty and is hidden (8)
        // during a search.
        selectedAll.setVisibility(empty ? 0 : 8);
        ((ImageView) this.fragment.binding.h).setImageResource(empty ? R.drawable.ic_search_grey : R.drawable.ic_search_close);
        this.fragment.loadItems(predicate);
        // The Search event is logged on every change, including a change that empties the field.
        AppLogger.logEvent(this.fragment.getScreenName(), "Search");
    }
}
