/*
 * Feeds a selectable artist list. onCreateViewHolder inflates a row, looks up its four required
 * child views and wraps them in the binding held by ArtistViewHolder, which bindItem then fills
 * for one artist. Selection comes from the inherited chooseMap, and the highlight text from the
 * inherited query. getItemId, getItemMap and the selection check all key artists by their id, so
 * the three stay consistent only while ids are unique.
 */
package app.artist;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import helpers.CountFormatter;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import compat.ColorResolver;

import dev.android.player.framework.data.model.Artist;

import app.image.ImageLoader;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import app.search3.BasicManagerAdapter;

import musicplayer.mp3player.playmusic.R;

import kotlin.collections.MapsKt;

public final class ArtistListAdapter extends BasicManagerAdapter<Artist> {
    /**
     * Static, because the holder constructor calls it inside super(...), where instance members
     * are not yet usable in Java.
     */
    private static RelativeLayout rootOf(pd0 viewBinding) {
        RelativeLayout root = (RelativeLayout) viewBinding.a;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row gets matching layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_artist_view, parent, false);
        // missingId always holds the id being looked up, so the exception names the first child
        // that is absent. For example, if cover and description are found but radio is not, the
        // message names radio.
        int missingId = R.id.cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.cover);
        if (shapeableImageView != null) {
            missingId = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
            if (textView != null) {
                missingId = musicplayer.mp3player.playmusic.R.id.radio;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.radio);
                if (imageView != null) {
                    missingId = musicplayer.mp3player.playmusic.R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.title);
                    if (textView2 != null) {
                        // Reached only when all four lookups succeed; the views go into the
                        // binding in the order they were found.
                        return new ArtistViewHolder(new pd0((RelativeLayout) inflate, shapeableImageView, textView, imageView, textView2));
                    }
                }
            }
        }
        // A row layout without any one of the four ids fails here at creation rather than later
        // during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public long getItemId(Artist obj) {
        Intrinsics.checkNotNullParameter(obj, "data");
        // The artist id serves both as the stable item id and as the key that chooseMap is checked
        // against in bindItem.
        return ((Artist) obj).id;
    }

    @Override
    public Map<Long, Artist> getItemMap() {
        // Builds a fresh map on each call, in the order of data. If two artists share an id, the
        // later artist replaces the earlier value but keeps the earlier position.
        Iterable iterable = this.data;
        Intrinsics.checkNotNullExpressionValue(iterable, "data");
        // Uses the list size, or 10 if data is not a Collection, scaled for the load factor and
        // floored at 16. For example, 5 artists give 7, which is raised to 16, and 30 artists give
        // 41.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object next : iterable) {
            linkedHashMap.put(((Artist) next).id, next);
        }
        return linkedHashMap;
    }

    public ArtistListAdapter(BasicManagerAdapter.DataChangeListener dataChangeListener) {
        // The listener is null-checked before the superclass constructor receives it.
        super(checkedListener(dataChangeListener));
    }

    private static DataChangeListener checkedListener(DataChangeListener dataChangeListener) {
        Intrinsics.checkNotNullParameter(dataChangeListener, "onItemChooseListener");
        return dataChangeListener;
    }

    public final class ArtistViewHolder extends BasicManagerAdapter.ViewHolder {
        public final pd0 binding;

        public ArtistViewHolder(pd0 viewBinding) {
            super(rootOf(viewBinding));
            this.binding = viewBinding;
        }

        @Override
        public void bindItem(Object obj) {
            // The cast sits outside the try, so a non-Artist item throws here instead of being
            // caught below.
            Intrinsics.checkNotNullParameter((Artist) obj, "data");
            // Any failure inside is only printed, so a recycled row can keep parts of the previous
            // artist's values.
            try {
                // The check icon shows when this artist's id is in chooseMap, and the normal icon
                // shows otherwise.
                int resId = ArtistListAdapter.this.chooseMap.containsKey(Long.valueOf(((Artist) obj).id)) ? R.drawable.ic_radio_check : R.drawable.ic_radio_normal;
                ((ImageView) this.binding.d).setImageResource(resId);
                TextView textView = (TextView) this.binding.e;
                textView.setText(((Artist) obj).name);
                Context context = this.itemView.getContext();
                String makeLabel = wm0.j(context, R.plurals.albums, ((Artist) obj).albumCount);
                Intrinsics.checkNotNullExpressionValue(makeLabel, "makeLabel(context, R.plu….albums, data.albumCount)");
                String makeLabel2 = wm0.j(context, R.plurals.songs, ((Artist) obj).songCount);
                Intrinsics.checkNotNullExpressionValue(makeLabel2, "makeLabel(context, R.plu…ls.songs, data.songCount)");
                String string = context.getResources().getString(R.string.combine_two_strings);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ring.combine_two_strings)");
                TextView textView2 = (TextView) this.binding.c;
                // The album label fills the first slot of the combine string and the song label
                // fills the second.
                String format = String.format(string, Arrays.copyOf(new Object[]{makeLabel, makeLabel2}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView2.setText(format);
                ShapeableImageView shapeableImageView = (ShapeableImageView) this.binding.b;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                ImageLoader.load(shapeableImageView, (Artist) obj, 2);
                TextView textView3 = (TextView) this.binding.e;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.title");
                String query = ArtistListAdapter.this.query;
                int accentColor = ColorResolver.getColor(textView3.getContext(), R.color.colorAccent);
                // highlight every match of the query in the title
                SpannableString spannableString = new SpannableString(textView3.getText());
                Matcher matcher = CountFormatter.buildPattern(query, true).matcher(spannableString);
                while (matcher.find()) {
                    // Each match gets its own span object, because setting one span instance again
                    // would move it instead of adding a range. 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(new ForegroundColorSpan(accentColor), matcher.start(), matcher.end(), 33);
                }
                textView3.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
