/*
 * Adapter for song search results. Each row is a SongItemView whose title has the parts matching
 * the adapter's current filter text coloured with the accent colour. Both onBindViewHolder
 * overloads bind through the superclass and then attach a SongClickListener that carries the
 * adapter and the bound position. onCreateViewHolder always creates a HighlightViewHolder, so
 * binding goes through its bind.
 */
package app.ui.search2;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import compat.ColorResolver;
import helpers.CountFormatter;
import app.search.FilterableAdapter;
import app.ui.components.SongItemView;

import dev.android.player.framework.data.model.Song;

import java.util.regex.Matcher;

public final class SongSearchAdapter extends FilterableAdapter<Song> {

    public final class HighlightViewHolder extends FilterableAdapter.ItemViewHolder {

        public HighlightViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bind(Object obj) {
            Song song = (Song) obj;
            Intrinsics.checkNotNullParameter(song, "data");
            SongItemView songItemView = (SongItemView) this.itemView;
            // The title text set by SongItemView.bind is read back just below, so highlighting
            // must run after this call.
            songItemView.bind(song, null);
            TextView textView = (TextView) songItemView.findViewById(musicplayer.mp3player.playmusic.R.id.title);
            Intrinsics.checkNotNullExpressionValue(textView, "title");
            String query = SongSearchAdapter.this.filterText;
            int accentColor = ColorResolver.getColor(textView.getContext(), musicplayer.mp3player.playmusic.R.color.colorAccent);
            // A span-capable copy of the displayed title; the spans go on this copy, which then
            // replaces the text.
            SpannableString spannableString = new SpannableString(textView.getText());
            // highlight every match of the current query in the title
            Matcher matcher = CountFormatter.buildPattern(query, true).matcher(spannableString);
            while (matcher.find()) {
                // A new span object is needed for each match because setting the same span again
                // would move it rather than add a second one. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(accentColor), matcher.start(), matcher.end(), 33);
            }
            textView.setText(spannableString);
        }
    }

    public void onBindViewHolder(FilterableAdapter.ItemViewHolder itemViewHolder, int i2) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        super.onBindViewHolder(itemViewHolder, i2);
        // A fresh listener is made on every bind, so the position it carries is the one this row
        // was last bound to.
        itemViewHolder.itemView.setOnClickListener(new SongClickListener(this, i2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new HighlightViewHolder(new SongItemView(context));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // The holder comes from onCreateViewHolder, so this cast to ItemViewHolder holds.
        FilterableAdapter.ItemViewHolder itemViewHolder = (FilterableAdapter.ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        super.onBindViewHolder(itemViewHolder, i2);
        itemViewHolder.itemView.setOnClickListener(new SongClickListener(this, i2));
    }
}
