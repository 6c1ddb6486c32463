package app.edit;

import android.widget.EditText;

import app.image.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Album;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.AlbumEditBinding;

/**
 * Kind 4 of app.callbacks.ActionDispatcher, moved out of it so EditAlbumFragment does not wait for
 * the other screens ActionDispatcher serves: the loaded album fills the edit screen.
 */
public final class AlbumLoadedConsumer implements Consumer<Object> {
    public final Object target;

    public AlbumLoadedConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                EditAlbumFragment editAlbumFragment = (EditAlbumFragment) target;
                Album album = (Album) obj;
                int flag = EditAlbumFragment.FLAG_NONE2;
                Objects.requireNonNull(editAlbumFragment);
                // The original and edited fields each get their own newInstance() result rather
                // than sharing one reference.
                editAlbumFragment.originalAlbum = album.newInstance();
                editAlbumFragment.editedAlbum = album.newInstance();
                AlbumEditBinding binding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((EditText) binding.album).setText(album.name);
                AlbumEditBinding artistBinding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(artistBinding);
                ((EditText) artistBinding.artist).setText(album.artistName);
                // A cover already chosen in albumCover takes precedence, so the album's stored
                // cover is loaded only when none is set.
                if (editAlbumFragment.getAlbumCover() != null) {
                    editAlbumFragment.updateCover((String) editAlbumFragment.getAlbumCover());
                    return;
                }
                AlbumEditBinding coverBinding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(coverBinding);
                ShapeableImageView shapeableImageView = (ShapeableImageView) coverBinding.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                ImageLoader.load(shapeableImageView, album, 2);
    }
}
