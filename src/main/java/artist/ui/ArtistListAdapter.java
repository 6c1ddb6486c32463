/*
 * Binds each Artist in BaseDataAdapter's data to an ArtistItemBinding row. Each row gets a title,
 * a description joined from album and song count labels, a cover loaded by ImageLoader, and two
 * listeners, on the whole row and on moreView. Both listeners keep the bound position.
 */
package artist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseDataAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Artist;

import app.image.ImageLoader;

import viewbinding.ArtistItemBinding;

import musicplayer.mp3player.playmusic.R;

public final class ArtistListAdapter extends BaseDataAdapter {
    public static final class ArtistItemViewHolder extends RecyclerView.ViewHolder {
        public final ArtistItemBinding binding;

        public ArtistItemViewHolder(ArtistItemBinding artistItemBinding) {
            super(artistItemBinding.rootView);
            this.binding = artistItemBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistItemViewHolder artistItemViewHolder = (ArtistItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(artistItemViewHolder, "holder");
        Object data = getData(position);
        Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
        Artist artist = (Artist) data;
        artistItemViewHolder.binding.titleView.setText(artist.name);
        Context context = artistItemViewHolder.itemView.getContext();
        // The album and song labels come from plurals resources, using the artist's albumCount and
        // songCount as quantities.
        String albumsLabel = wm0.j(context, R.plurals.albums, artist.albumCount);
        Intrinsics.checkNotNullExpressionValue(albumsLabel, "makeLabel(context, R.plu\u2026lbums, artist.albumCount)");
        String songsLabel = wm0.j(context, R.plurals.songs, artist.songCount);
        Intrinsics.checkNotNullExpressionValue(songsLabel, "makeLabel(context, R.plu\u2026.songs, artist.songCount)");
        // combine_two_strings is the format resource passed on together with the two labels.
        String string = context.getResources().getString(R.string.combine_two_strings);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026ring.combine_two_strings)");
        android.widget.toast.d_2.b(new Object[]{albumsLabel, songsLabel}, 2, string, "format(format, *args)", artistItemViewHolder.binding.descriptionView);
        ShapeableImageView shapeableImageView = artistItemViewHolder.binding.coverView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, artist, 2);
        // Both listeners keep the position from bind time; the more listener looks up the Artist
        // at that index when clicked.
        artistItemViewHolder.itemView.setOnClickListener(new RecentElseArtistClickListener(this, position));
        artistItemViewHolder.binding.moreView.setOnClickListener(new ArtistMoreListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return new ArtistItemViewHolder(ArtistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
