package app.edit;

import android.net.Uri;
import android.view.View;

import app.image.ImageLoader;
import app.permission.ImagePickerCallback;
import app.permission.ImagePickerHelper;
import bindings.EditGenreBinding;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Genre;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 of app.sleeptimer.ClickDispatcher2 (the genre cover click) and kind 4 of
 * app.listeners.DispatchCallback (the picked cover), moved out of them so EditGenreFragment does
 * not wait for the other screens they serve.
 */
public final class GenreCoverPicker implements View.OnClickListener, ImagePickerCallback {
    public final Object target;

    public GenreCoverPicker(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EditGenreFragment fragment = (EditGenreFragment) target;
        new ImagePickerHelper(fragment.getActivity(), null).launchPicker(new GenreCoverPicker(fragment));
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditGenreFragment editGenreFragment = (EditGenreFragment) target;
        Intrinsics.checkNotNullParameter(editGenreFragment, "this$0");
        // A null uri gives a null cover string, which is both loaded and stored as the cover.
        String uri2 = uri != null ? uri.toString() : null;
        EditGenreBinding binding = editGenreFragment.binding;
        // The binding must still exist, so this must not run after the view is gone.
        Intrinsics.checkNotNull(binding);
        ShapeableImageView shapeableImageView = (ShapeableImageView) binding.cover;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, uri2, 2);
        Genre genre = editGenreFragment.editedGenre;
        // With no edited genre only the image changes, and onEditChanged still gets the null.
        if (genre != null) {
            genre.cover = uri2;
        }
        editGenreFragment.onEditChanged(editGenreFragment.genre, genre);
    }
}
