/*
 * Adapts albums into rows of a selectable RecyclerView list. Each row shows a radio icon marking
 * whether the album's id is in the adapter's chooseMap, the album name and artist, and a cover
 * passed to ImageLoader. Wherever the current query matches, the title and artist text are tinted
 * with the accent color. Albums are keyed by id both in getItemId and in the id-to-album map from
 * getItemMap. View holders keep a cb0 built from the inflated item layout, and bindItem reads the
 * child views through it.
 */
package ui;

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

import com.google.android.gms.internal.ads.cb0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import compat.ColorResolver;

import dev.android.player.framework.data.model.Album;

import kotlin.collections.MapsKt;

import app.image.ImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import app.search3.BasicManagerAdapter;

import musicplayer.mp3player.playmusic.R;

import regex.PatternUtils;
import androidx.viewbinding.ViewBindings;

public final class AlbumAdapter extends BasicManagerAdapter<Album> {

    @Override
    public long getItemId(Album obj) {
        Album album = (Album) obj;
        Intrinsics.checkNotNullParameter(album, "data");
        // The id is the row's identity and must agree with the keys getItemMap uses, so albums
        // that share an id count as the same item.
        return album.id;
    }

    @Override
    public Map<Long, Album> getItemMap() {
        Iterable data = this.data;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        // collectionSizeOrDefault gives the size when data is a Collection and 10 otherwise.
        // mapCapacity scales that size up so the map need not grow; for 30 albums it gives 30 /
        // 0.75 + 1 = 41.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(data, 10));
        // Small lists get at least the default capacity; for 5 albums, 5 / 0.75 + 1 = 7 is raised
        // to 16.
        if (capacity < 16) {
            capacity = 16;
        }
        // LinkedHashMap keeps the list order. For a repeated id, the later album replaces the
        // value but the key stays in its first position.
        Map map = new LinkedHashMap(capacity);
        for (Object item : data) {
            map.put(Long.valueOf(((Album) item).id), item);
        }
        return map;
    }

    public AlbumAdapter(DataChangeListener dataChangeListener) {
        super(dataChangeListener);
        Intrinsics.checkNotNullParameter(dataChangeListener, "onItemChooseListener");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_album_view, parent, false);

        // i always holds the id being looked up, so the exception below names the first child that
        // could not be found.
        int i = R.id.cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover);
        if (shapeableImageView != null) {
            i = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                i = musicplayer.mp3player.playmusic.R.id.radio;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.radio);
                if (imageView != null) {
                    i = musicplayer.mp3player.playmusic.R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.title);
                    if (textView2 != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout layout = (RelativeLayout) view;
                        return new AlbumViewHolder(new cb0(layout, shapeableImageView, textView, imageView, textView2));
                    }
                }
            }
        }

        // Reached only when one of the four child lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private static RelativeLayout rootOf(cb0 binding) {
        RelativeLayout relativeLayout = (RelativeLayout) binding.z;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
        return relativeLayout;
    }

    public final class AlbumViewHolder extends BasicManagerAdapter.ViewHolder {
        /**
         * Held so bindItem can reach the row's views on every rebind without searching the view
         * tree again.
         */
        public final cb0 binding;

        public AlbumViewHolder(cb0 binding) {
            super(rootOf(binding));
            this.binding = binding;
        }

        @Override
        public void bindItem(Object obj) {
            int resId;
            Album album = (Album) obj;
            Intrinsics.checkNotNullParameter(album, "data");
            try {
                // Selection state lives in the adapter's chooseMap, so a rebind after it changes
                // shows the current checked or unchecked icon.
                resId = AlbumAdapter.this.chooseMap.containsKey(Long.valueOf(album.id)) ? R.drawable.ic_radio_check : R.drawable.ic_radio_normal;
                ((ImageView) binding.C).setImageResource(resId);

                ((TextView) binding.D).setText(album.name);

                ((TextView) binding.B).setText(album.artistName);

                ShapeableImageView view = (ShapeableImageView) binding.A;
                Intrinsics.checkNotNullExpressionValue(view, "binding.cover");
                ImageLoader.load(view, album, 2);

                // Highlight the query matches in the title
                TextView textView1 = (TextView) binding.D;
                Intrinsics.checkNotNullExpressionValue(textView1, "binding.title");
                // The query is read at bind time, so highlights follow a new query only once the
                // rows are bound again.
                String str = AlbumAdapter.this.query;
                int accentColor = ColorResolver.getColor(textView1.getContext(), R.color.colorAccent);
                // The spannable is built from the text just set, so match offsets line up with the
                // displayed characters.
                SpannableString spannableString = new SpannableString(textView1.getText());
                Matcher matcher = PatternUtils.buildPattern(str, true).matcher(spannableString);

                // Each find resumes after the previous match, so "ab" in "abcab" gives spans 0 to
                // 2 and 3 to 5.
                while (matcher.find()) {
                    int start = matcher.start();

                    // Every match gets its own span.
                    spannableString.setSpan(new ForegroundColorSpan(accentColor), start, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Replaces the plain text with the tinted copy; the characters stay the same.
                textView1.setText(spannableString);

                // Highlight the query matches in the description
                TextView textView2 = (TextView) binding.B;
                // This view received the artist name above, so the same highlighting is applied to
                // the artist text.
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.description");
                String str1 = AlbumAdapter.this.query;
                int accentColor1 = ColorResolver.getColor(textView2.getContext(), R.color.colorAccent);
                SpannableString spannableString1 = new SpannableString(textView2.getText());
                Matcher matcher1 = PatternUtils.buildPattern(str1, true).matcher(spannableString1);

                while (matcher1.find()) {
                    int start = matcher1.start();

                    spannableString1.setSpan(new ForegroundColorSpan(accentColor1), start, matcher1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                textView2.setText(spannableString1);
            } catch (Exception e) {

                // Any exception while binding is printed and swallowed, and the row keeps whatever
                // was set before the failure.
                e.printStackTrace();
            }
        }
    }
}
