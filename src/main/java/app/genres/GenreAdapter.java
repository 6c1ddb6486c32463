/*
 * Adapts a list of Genre items for a selectable manager list. Each row shows a radio icon for its
 * choice state, the genre name with matches of the current search query tinted, a song-count line
 * and a cover image. The base BasicManagerAdapter supplies the data list, the chooseMap of chosen
 * items and the query string. This subclass keys items by genre id, builds an ordered id-to-genre
 * map, and inflates and binds rows through ItemManagerGenreBinding.
 */
package app.genres;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import compat.ColorResolver;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Genre;

import helpers.CountFormatter;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import musicplayer.mp3player.playmusic.R;

import app.search3.BasicManagerAdapter;

import kotlin.collections.MapsKt;

import viewbinding.ItemManagerGenreBinding;

public final class GenreAdapter extends BasicManagerAdapter<Genre> {
    public GenreAdapter(BasicManagerAdapter.DataChangeListener dataChangeListener) {
        super(dataChangeListener);
        Intrinsics.checkNotNullParameter(dataChangeListener, "onItemChooseListener");
    }

    @Override
    public long getItemId(Genre obj) {
        Genre genre = (Genre) obj;
        Intrinsics.checkNotNullParameter(genre, "data");
        // The int genre id is widened to long and used as the item key, so two genres with the
        // same id share one key.
        return (long) genre.id;
    }

    @Override
    public Map<Long, Genre> getItemMap() {
        Iterable iterable = this.data;
        Intrinsics.checkNotNullExpressionValue(iterable, "data");
        // The list size (10 when unknown) goes through MapsKt.mapCapacity and is floored
        // at 16, so a result of 5 still gives capacity 16.
        int expandCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (expandCapacity < 16) {
            expandCapacity = 16;
        }
        // A LinkedHashMap keeps the returned map in the same order as the data list.
        LinkedHashMap linkedHashMap = new LinkedHashMap(expandCapacity);
        // If a later genre has an id that is already present, it replaces the earlier value but
        // keeps the first entry's position.
        for (Object obj : iterable) {
            linkedHashMap.put(Long.valueOf(((Genre) obj).id), obj);
        }
        return linkedHashMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manager_genre_view, viewGroup, false);
        // i2 always holds the id of the view being looked up, so the exception below names the
        // first child that is absent from the inflated layout.
        int i2 = R.id.cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.cover);
        if (shapeableImageView != null) {
            i2 = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
            if (textView != null) {
                i2 = musicplayer.mp3player.playmusic.R.id.radio;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.radio);
                if (imageView != null) {
                    i2 = musicplayer.mp3player.playmusic.R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.title);
                    if (textView2 != null) {
                        // All four children were found, so the root and the children are bundled
                        // into one binding owned by the new holder.
                        return new ViewHolder(new ItemManagerGenreBinding((RelativeLayout) inflate, shapeableImageView, textView, imageView, textView2));
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public final class ViewHolder extends BasicManagerAdapter.ViewHolder {
        /**
         * Keeps the row's views so that bindItem can update them without searching the view tree
         * again.
         */
        public final ItemManagerGenreBinding binding;

        public ViewHolder(ItemManagerGenreBinding itemManagerGenreBinding) {
            super(itemManagerGenreBinding.root);
            RelativeLayout root = itemManagerGenreBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this.binding = itemManagerGenreBinding;
        }

        @Override // app.search3.BasicManagerAdapter.ViewHolder
        public void bindItem(Object obj) {
            Genre genre = (Genre) obj;
            Intrinsics.checkNotNullParameter(genre, "data");
            try {
                // The radio shows the checked drawable only while the genre's id is a key in the
                // adapter's chooseMap.
                this.binding.radio.setImageResource(GenreAdapter.this.chooseMap.containsKey(Long.valueOf(genre.id)) ? (int) R.drawable.ic_radio_check : (int) R.drawable.ic_radio_normal);
                this.binding.title.setText(genre.name);
                Context context = this.itemView.getContext();
                this.binding.description.setText(wm0.j(context, R.plurals.songs, genre.songCount));
                ShapeableImageView shapeableImageView = this.binding.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                ImageLoader.load(shapeableImageView, genre, 2);
                TextView textView = this.binding.title;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
                String query = GenreAdapter.this.query;
                int resolveColor = ColorResolver.getColor(textView.getContext(), R.color.colorAccent);
                // The span copy is built from the title text that was just set, so highlighting
                // runs on the genre name.
                SpannableString spannableString = new SpannableString(textView.getText());
                // Each match of the query pattern gets its own accent-coloured span; if nothing
                // matches, the title is set back unchanged.
                Matcher matcher = CountFormatter.buildPattern(query, true).matcher(spannableString);
                while (matcher.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(resolveColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
