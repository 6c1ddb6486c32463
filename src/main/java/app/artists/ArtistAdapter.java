/*
 * Binds Artist items to rows inflated from ArtistItemBinding, showing the name, a combined album
 * and song count line, a cover image, and the name with each match of the adapter's current filter
 * text colored with the accent color. onCreateViewHolder only ever builds ArtistViewHolder, which
 * lets onBindViewHolder cast the holder. onBindViewHolder then defers to the FilterableAdapter
 * parent and attaches row and more-button click listeners tied to the bound position.
 */
package app.artists;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.folders.ClickListener;
import app.image.ImageLoader;
import helpers.CountFormatter;
import compat.ColorResolver;
import app.search.FilterableAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Artist;

import musicplayer.mp3player.playmusic.R;

import viewbinding.ArtistItemBinding;

import java.util.regex.Matcher;

public final class ArtistAdapter extends FilterableAdapter<Artist> {
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder creates no other holder type; a holder from
        // anywhere else would throw ClassCastException.
        final ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        // Listeners are recreated on every bind so that a recycled row reports its new position
        // rather than the one it was first bound to.
        viewHolder.itemView.setOnClickListener(new ArtistClickListener(this, position));
        viewHolder.binding.moreView.setOnClickListener(new ClickListener(this, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ArtistItemBinding binding = ArtistItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        final ArtistViewHolder holder = new ArtistViewHolder(binding);

        return holder;
    }

    /**
     * Declared as an inner class so bind can read the enclosing adapter's filterText as it stands
     * at bind time.
     */
    public final class ArtistViewHolder extends ItemViewHolder<Artist> {

        public final ArtistItemBinding binding;

        public ArtistViewHolder(ArtistItemBinding binding) {
            super(binding.rootView);

            this.binding = binding;
        }

        @Override
        public void bind(Artist data) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.titleView.setText(data.name);

            Context context = itemView.getContext();

            String albums = wm0.j(context, R.plurals.albums, data.albumCount);
            Intrinsics.checkNotNullExpressionValue(albums, "makeLabel(context, R.plu….albums, data.albumCount)");
            String songs = wm0.j(context, R.plurals.songs, data.songCount);
            Intrinsics.checkNotNullExpressionValue(songs, "makeLabel(context, R.plu…ls.songs, data.songCount)");

            // The two labels are not joined here; they are passed with this format string and the
            // description view to d_2.b.
            String format = context.getResources().getString(R.string.combine_two_strings);
            Intrinsics.checkNotNullExpressionValue(format, "context.resources.getStr…ring.combine_two_strings)");
            TextView textView = binding.descriptionView;
            android.widget.toast.d_2.b(new Object[]{albums, songs}, 2, format, "format(format, *args)", textView);

            // load image
            ShapeableImageView shapeableImageView = binding.coverView;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
            ImageLoader.load(shapeableImageView, data, 2);

            // highlight the current filter text in the title
            TextView titleView = binding.titleView;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
            String filterText = ArtistAdapter.this.filterText;
            Context context1 = titleView.getContext();

            int colorAccent = ColorResolver.getColor(context1, R.color.colorAccent);

            // The text is read back from the view after the name was set, so highlighting runs
            // over the artist name.
            SpannableString spannableString = new SpannableString(titleView.getText());
            Matcher matcher = CountFormatter.buildPattern(filterText, true).matcher(spannableString);
            while (matcher.find()) {
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                // A new span is made for each match because reusing one span object would move it
                // rather than add a second range; for a match with start 2 and end 5 the color
                // covers characters 2 to 4, since end is exclusive.
                spannableString.setSpan(new ForegroundColorSpan(colorAccent), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(spannableString);
        }
    }
}
