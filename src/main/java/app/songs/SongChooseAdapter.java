/*
 * Lists songs for multi-selection, with a radio mark on each row, using the base adapter's data
 * list and its chooseMap keyed by song id. Each row shows the title, artist and cover, and every
 * match of the current query in the title and artist text is tinted in the accent colour.
 * getItemMap gives the base adapter an id-to-song lookup in list order. removeSongs drops songs
 * from both the list and the selection before redrawing.
 */
package app.songs;

import kotlin.collections.CollectionsKt;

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

import helpers.CountFormatter;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.w51;
import com.google.android.material.imageview.ShapeableImageView;

import compat.ColorResolver;

import dev.android.player.framework.data.model.Song;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import musicplayer.mp3player.playmusic.R;

import app.search3.BasicManagerAdapter;

public final class SongChooseAdapter extends BasicManagerAdapter<Song> {

    /**
     * Row holder that keeps the generated binding, so bindItem can reach the radio, text and cover
     * views without further lookups.
     */
    public final class SongViewHolder extends BasicManagerAdapter.ViewHolder {
        public final w51 binding;

        public SongViewHolder(w51 binding) {
            // The binding's root RelativeLayout becomes the holder's itemView.
            super((RelativeLayout) binding.z);
            Intrinsics.checkNotNullExpressionValue(binding.z, "binding.root");
            this.binding = binding;
        }

        @Override // app.search3.BasicManagerAdapter.ViewHolder
        public void bindItem(Object o) {
            Song song = (Song) o;
            Intrinsics.checkNotNullParameter(song, "song");
            try {
                int radioIcon = R.drawable.ic_radio_normal;
                // A row is checked exactly when its id is a key in chooseMap, whose keys are boxed
                // Long ids.
                if (SongChooseAdapter.this.chooseMap.containsKey(Long.valueOf(song.id))) {
                    radioIcon = R.drawable.ic_radio_check;
                }
                ((ImageView) this.binding.D).setImageResource(radioIcon);
                ((TextView) this.binding.E).setText(song.title);
                ((TextView) this.binding.B).setText(song.artistName);
                ShapeableImageView shapeableImageView = (ShapeableImageView) this.binding.A;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                // Loads the song's cover into the cover view through ImageLoader.
                ImageLoader.load(shapeableImageView, song, 2);
                TextView textView = (TextView) this.binding.E;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
                // Builds the spans from the text just set, so they line up with what is displayed.
                // The pattern is rebuilt from the shared query on every bind.
                String str = SongChooseAdapter.this.query;
                int accentColor = ColorResolver.getColor(textView.getContext(), R.color.colorAccent);
                SpannableString spannableString = new SpannableString(textView.getText());
                // Every match gets its own span, exclusive at both ends, so text
                // inserted at either edge of a match is not tinted.
                Matcher matcher = CountFormatter.buildPattern(str, true).matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(accentColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
                // The description line is treated the same way as the title, with its own span for
                // each match.
                TextView textView2 = (TextView) this.binding.B;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.description");
                String str2 = SongChooseAdapter.this.query;
                int accentColor2 = ColorResolver.getColor(textView2.getContext(), R.color.colorAccent);
                SpannableString spannableString2 = new SpannableString(textView2.getText());
                Matcher matcher2 = CountFormatter.buildPattern(str2, true).matcher(spannableString2);
                while (matcher2.find()) {
                    int start2 = matcher2.start();
                    int end2 = matcher2.end();
                    spannableString2.setSpan(new ForegroundColorSpan(accentColor2), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView2.setText(spannableString2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SongChooseAdapter(BasicManagerAdapter.DataChangeListener onItemChooseListener) {
        super(onItemChooseListener);
        Intrinsics.checkNotNullParameter(onItemChooseListener, "onItemChooseListener");
    }

    @Override // app.search3.BasicManagerAdapter
    public long getItemId(Song o) {
        Song data = (Song) o;
        Intrinsics.checkNotNullParameter(data, "data");
        // The song id serves as the item id, the same key that chooseMap uses.
        return data.id;
    }

    @Override // app.search3.BasicManagerAdapter
    public Map<Long, Song> getItemMap() {
        Iterable list = this.data;
        Intrinsics.checkNotNullExpressionValue(list, "data");
        Iterable<Song> list2 = list;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list2, 10));
        // Capacity is sized from the list length and never set below 16. Entries follow data
        // order, and a repeated id keeps its first position but holds the later song.
        final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Song song : list2) {
            linkedHashMap.put(Long.valueOf(song.id), song);
        }
        return linkedHashMap;
    }

    @Override // app.search3.BasicManagerAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_song_view, parent, false);
        // missingId always names the view currently being looked up, so a failed lookup is
        // reported by that id. For example, a missing description reports R.id.description.
        int missingId = R.id.cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.cover);
        if (shapeableImageView != null) {
            missingId = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
            if (textView != null) {
                missingId = R.id.extents_info;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.extents_info);
                if (textView2 != null) {
                    missingId = musicplayer.mp3player.playmusic.R.id.radio;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.radio);
                    if (imageView != null) {
                        missingId = musicplayer.mp3player.playmusic.R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.title);
                        if (textView3 != null) {
                            // Arguments go in this order: root, cover, description, extents_info,
                            // radio, title.
                            return new SongViewHolder(new w51((RelativeLayout) inflate, shapeableImageView, textView, textView2, imageView, textView3));
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Reached only when a required child view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public List<Song> getSelectedSongs() {
        // Song-typed name for the base adapter's getSelectedItems.
        return getSelectedItems();
    }

    /** Takes the songs out of the list and out of the selection. */
    public void removeSongs(List<Song> songs) {
        // removeAll matches list entries with equals, and the selection is cleared separately by
        // id in the loop below.
        data.removeAll(songs);
        for (Song song : songs) {
            // song.id is boxed to a Long to match the map's keys; an id that is not selected is
            // ignored.
            chooseMap.remove(song.id);
        }
        // A full redraw, because the removed rows can sit anywhere in the list.
        notifyDataSetChanged();
    }

    public void removeItems(List<Song> songs) {
        // Alias for removeSongs.
        removeSongs(songs);
    }

    public void clearSelection() {
        // Same call as refresh; both go through the base adapter's clearData.
        clearData();
    }

    /** Redraws the rows with nothing selected. */
    public void refresh() {
        clearData();
    }
}
