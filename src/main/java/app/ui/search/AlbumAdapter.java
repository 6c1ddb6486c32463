/*
 * Binds Album rows for search results, with the query's matches tinted in the accent colour. Each
 * row's title is rebuilt from query on every bind, and the tap and more listeners get the bound
 * position.
 */
package app.ui.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Matcher;

import adapter.BaseListAdapter;
import app.scan.ScanItemClickListener;
import app.image.ImageLoader;
import compat.ColorResolver;
import dev.android.player.framework.data.model.Album;
import helpers.CountFormatter;
import musicplayer.mp3player.playmusic.R;
import viewbinding.AlbumItemBinding;

/**
 * The album rows of the search page (written from its callers): name with the query's matches in
 * the accent colour, artist, cover; a tap opens the album, the more button its action dialog.
 */
public final class AlbumAdapter extends BaseListAdapter<Album> {
    /**
     * Starts empty and is read at bind time, so a change shows only on rows bound afterwards.
     */
    public String query = "";
    public String sortBy;

    public Album getItem(int position) {
        return getData(position);
    }

    public void setItems(List<Album> items) {
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        AlbumItemBinding binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlbumViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AlbumViewHolder.
        AlbumItemBinding binding = ((AlbumViewHolder) holder).binding;
        Album album = getItem(position);
        // A null name becomes an empty title, which leaves no text to highlight.
        SpannableString title = new SpannableString(album.name == null ? "" : album.name);
        int accent = ColorResolver.getColor(holder.itemView.getContext(), R.color.colorAccent);
        Matcher matcher = CountFormatter.buildPattern(query, true).matcher(title);
        // The loop stops at the first empty match, which could not be coloured. A match spanning 3
        // to 5 tints characters 3 and 4, since the end is exclusive.
        while (matcher.find() && matcher.end() > matcher.start()) {
            title.setSpan(new ForegroundColorSpan(accent), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.titleView.setText(title);
        binding.descriptionView.setText(album.artistName);
        ImageLoader.load(binding.coverView, album, 2);
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position, 0));
        binding.moreView.setOnClickListener(new ScanItemClickListener(this, position, 1));
    }

    static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        final AlbumItemBinding binding;

        AlbumViewHolder(AlbumItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
