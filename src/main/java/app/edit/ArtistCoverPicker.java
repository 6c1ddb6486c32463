package app.edit;

import android.net.Uri;

import app.image.ImageLoader;
import app.permission.ImagePickerCallback;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Artist;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.ArtistEditBinding;

/**
 * Kind 5 of app.config.UiCallback (the picked cover), moved out of it so EditArtistFragment does
 * not wait for the other screens it serves; the cover click is kind 1 of
 * app.click.ActionClickListener.
 */
public final class ArtistCoverPicker implements ImagePickerCallback {
    public final Object target;

    public ArtistCoverPicker(Object target) {
        this.target = target;
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditArtistFragment editArtistFragment = (EditArtistFragment) this.target;
        int editCode = EditArtistFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(editArtistFragment, "this$0");
        // A null uri clears the cover: null goes both to the loader and to the edited artist.
        String coverUri = uri != null ? uri.toString() : null;
        ArtistEditBinding artistEditBinding = editArtistFragment.binding;
        Intrinsics.checkNotNull(artistEditBinding);
        ShapeableImageView shapeableImageView = artistEditBinding.cover;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, coverUri, 2);
        Artist artist = editArtistFragment.editedArtist;
        if (artist != null) {
            artist.cover = coverUri;
        }
        // Called even when there is no edited artist, in which case null is passed.
        editArtistFragment.onEditChanged(editArtistFragment.artist, artist);
    }
}
