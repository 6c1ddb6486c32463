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
 * Kind 5 of app.events.TaskCallback2 (the save result), moved out of it so EditGenreFragment
 * does not wait for the other screens it serves.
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
