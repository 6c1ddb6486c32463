package app.edit;

import android.widget.EditText;

import app.image.ImageLoader;
import bindings.EditGenreBinding;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.framework.data.model.Genre;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of app.library.TaskCallback (the loaded genre) and kind 5 of app.events.TaskCallback2
 * (the save result), moved out of them so EditGenreFragment does not wait for the other screens
 * they serve.
 */
public final class GenreEditConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public GenreEditConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        Object value = obj;
        switch (kind) {
            case 3:
                EditGenreFragment editGenreFragment = (EditGenreFragment) this.target;
                Genre genre = (Genre) obj;
                int defaultPosition = EditGenreFragment.DEFAULT_POSITION;
                Objects.requireNonNull(editGenreFragment);
                // genre and editedGenre get separate newInstance results from the same loaded
                // genre.
                editGenreFragment.genre = genre.newInstance();
                editGenreFragment.editedGenre = genre.newInstance();
                EditGenreBinding genreBinding = editGenreFragment.binding;
                Intrinsics.checkNotNull(genreBinding);
                ((EditText) genreBinding.genre).setText(genre.name);
                EditGenreBinding genreBinding2 = editGenreFragment.binding;
                Intrinsics.checkNotNull(genreBinding2);
                EditText editText = (EditText) genreBinding2.genre;
                String str = genre.name;
                // Puts the cursor at the end of the name. A null name puts it at 0.
                editText.setSelection(str != null ? str.length() : 0);
                EditGenreBinding genreBinding3 = editGenreFragment.binding;
                Intrinsics.checkNotNull(genreBinding3);
                ShapeableImageView shapeableImageView = (ShapeableImageView) genreBinding3.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                ImageLoader.load(shapeableImageView, genre, 2);
                break;
            case 5:


                EditGenreFragment editFragment = (EditGenreFragment) this.target;
                Boolean success = (Boolean) value;

                int position = EditGenreFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(success, "it");
                    // Both the original genre and the edited one are passed, together with the
                    // success flag.
                    editFragment.finishTagEdit(success, editFragment.genre, editFragment.editedGenre);
                    return;
        }
    }
}
