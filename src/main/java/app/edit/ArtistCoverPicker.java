package app.edit;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader;
import app.permission.ImagePickerCallback;
import app.permission.ImagePickerHelper;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Artist;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.ArtistEditBinding;

/**
 * Kind 1 of app.click.ActionClickListener (the artist cover click) and kind 5 of
 * app.config.UiCallback (the picked cover), moved out of them so EditArtistFragment does not wait
 * for the other screens they serve.
 */
public final class ArtistCoverPicker implements View.OnClickListener, ImagePickerCallback {
    public final Object target;

    public ArtistCoverPicker(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                Fragment fragment = (EditArtistFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                new ImagePickerHelper(activity, null).launchPicker(new ArtistCoverPicker(fragment));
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
