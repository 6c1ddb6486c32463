/*
 * Filterable RecyclerView adapter for playlists whose rows are PlaylistItemView instances. Binding
 * a row fills the view from the PlayList, then colors every part of the title that matches the
 * adapter's current filter text in the accent color.
 */
package app.playlist2;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.components.PlaylistItemView;

import app.search.FilterableAdapter;

import compat.ColorResolver;

import helpers.CountFormatter;

public final class PlaylistAdapter extends FilterableAdapter<PlayList> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The row view is built in code from the parent's context, with no layout inflation.
        return new PlaylistViewHolder(new PlaylistItemView(context, null, 2));
    }


    /**
     * Inner, non-static holder, so bind can read the outer adapter's filterText. FilterableAdapter
     * hands it items as plain Objects, which bind casts to PlayList.
     */
    public final class PlaylistViewHolder extends FilterableAdapter.ItemViewHolder {

        public PlaylistViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Object o) {
            PlayList playList = (PlayList) o;
            Intrinsics.checkNotNullParameter(playList, "data");
            ((PlaylistItemView) this.itemView).setData(playList);
            View view = this.itemView.findViewById(musicplayer.mp3player.playmusic.R.id.title);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById<TextView>(R.id.title)");
            TextView textView = (TextView) view;
            String str = PlaylistAdapter.this.filterText;


            Context context = textView.getContext();
            int i = musicplayer.mp3player.playmusic.R.color.colorAccent;
            int color = ColorResolver.getColor(context, i);

            SpannableString spannableString = new SpannableString(textView.getText());
            // One pattern is built per bind from the filter text, and each find() below gets its
            // own color span.
            Pattern pattern = CountFormatter.buildPattern(str, true);
            Matcher matcher = pattern.matcher(spannableString);

            // Highlight every match of the filter text in the title
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color does not spread to
                // text inserted at the edges of a match.
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
            }

            textView.setText(spannableString);
        }

    }
}
