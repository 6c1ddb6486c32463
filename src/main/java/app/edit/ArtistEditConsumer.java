package app.edit;

import android.widget.EditText;

import app.image.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Artist;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.ArtistEditBinding;

/**
 * Kind 6 of app.di.CallbackDispatcher (the loaded artist), moved out of it so EditArtistFragment
 * does not wait for the other screens it serves.
 */
public final class ArtistEditConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ArtistEditConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        Object t = obj;
        switch (kind) {
            case 6:
                EditArtistFragment editArtistFragment = (EditArtistFragment) this.target;
                Artist artist = (Artist) obj;
                Objects.requireNonNull(editArtistFragment);
                // artist and editedArtist are each set from a separate newInstance() call on the
                // same source.
                editArtistFragment.artist = artist.newInstance();
                editArtistFragment.editedArtist = artist.newInstance();
                ArtistEditBinding artistEditBinding = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding);
                artistEditBinding.nameEdit.setText(artist.name);
                ArtistEditBinding artistEditBinding2 = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding2);
                EditText editText = artistEditBinding2.nameEdit;
                String str = artist.name;
                // Places the cursor after the name. A null name puts it at 0.
                editText.setSelection(str != null ? str.length() : 0);
                ArtistEditBinding artistEditBinding3 = editArtistFragment.binding;
                Intrinsics.checkNotNull(artistEditBinding3);
                ShapeableImageView shapeableImageView2 = artistEditBinding3.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "binding.cover");
                ImageLoader.load(shapeableImageView2, artist, 2);
                return;
        }
    }
}
