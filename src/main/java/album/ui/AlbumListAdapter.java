/*
 * Shows each Album as a row with its name, artist name and cover image. A tap on the row goes to
 * RecentAlbumClickListener, and a tap on the more button goes to AlbumMoreClickListener. Both
 * listeners get the adapter and the row's position.
 */
package album.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;

import viewbinding.AlbumItemBinding;

public final class AlbumListAdapter extends adapter.BaseDataAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(albumViewHolder, "holder");
        Object data = getData(position);
        Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
        Album album = (Album) data;
        albumViewHolder.binding.titleView.setText(album.name);
        albumViewHolder.binding.descriptionView.setText(album.artistName);
        ShapeableImageView shapeableImageView = albumViewHolder.binding.coverView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, album, 2);
        // Both listeners hold the position from bind time rather than looking it up at click time,
        // so a shifted list without a rebind would point them at another album.
        albumViewHolder.itemView.setOnClickListener(new RecentAlbumClickListener(this, position));
        albumViewHolder.binding.moreView.setOnClickListener(new AlbumMoreClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new AlbumViewHolder(AlbumItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AlbumItemBinding binding;

        public AlbumViewHolder(AlbumItemBinding albumItemBinding) {
            super(albumItemBinding.rootView);
            this.binding = albumItemBinding;
        }
    }
}
