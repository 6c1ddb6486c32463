/*
 * Copies the trimmed text of an edit field into the fragment's edited artist as its name after
 * each change. It then asks the owning fragment to compare its artist field with the edited
 * artist. The other two callbacks do nothing.
 */
package app.edit;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.Artist;

public final class ArtistNameWatcher implements TextWatcher {
    public final EditArtistFragment owner;

    public ArtistNameWatcher(EditArtistFragment editArtistFragment) {
        this.owner = editArtistFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Artist artist = this.owner.editedArtist;
        if (artist != null) {
            CharSequence trimmed;
            String str;
            // Null text stores a null name; trimming drops leading and trailing whitespace, so "
            // Abc " is stored as "Abc".
            if (editable != null && (trimmed = StringsKt.trim(editable)) != null) {
                str = trimmed.toString();
            } else {
                str = null;
            }
            artist.name = str;
        }
        // Runs even when editedArtist is null, so the fragment is still told about the edit, with
        // null as the edited value.
        EditArtistFragment editArtistFragment = this.owner;
        editArtistFragment.onEditChanged(editArtistFragment.artist, editArtistFragment.editedArtist);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
