package app.edit;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.Genre;

/**
 * Keeps editedGenre.name in step with the name field on every edit.
 */
public final class GenreNameWatcher implements TextWatcher {
    public final EditGenreFragment owner;

    public GenreNameWatcher(EditGenreFragment editGenreFragment) {
        this.owner = editGenreFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Genre genre = this.owner.editedGenre;
        if (genre != null) {
            CharSequence trimmed;
            String str;
            // Trimmed before storing; a null Editable or trim result stores null as the genre
            // name.
            if (editable != null && (trimmed = StringsKt.trim(editable)) != null) {
                str = trimmed.toString();
            } else {
                str = null;
            }
            genre.name = str;
        }
        // Called even with no edited genre, so the owner hears about every change.
        EditGenreFragment editGenreFragment = this.owner;
        editGenreFragment.onEditChanged(editGenreFragment.genre, editGenreFragment.editedGenre);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
