/*
 * Copies the trimmed text of an edit field into the fragment's edited album as its artist name
 * after each change. It then asks the owning fragment to compare the original album with the
 * edited one. The other two callbacks do nothing.
 */
package app.edit;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.Album;

public final class AlbumArtistWatcher implements TextWatcher {
    public final EditAlbumFragment owner;

    public AlbumArtistWatcher(EditAlbumFragment editAlbumFragment) {
        this.owner = editAlbumFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Album album = this.owner.editedAlbum;
        if (album != null) {
            CharSequence trimmed;
            String str;
            // Null text stores a null artist name; trimming drops leading and trailing whitespace,
            // so "  Abc " is stored as "Abc".
            if (editable != null && (trimmed = StringsKt.trim(editable)) != null) {
                str = trimmed.toString();
            } else {
                str = null;
            }
            album.artistName = str;
        }
        // Runs even when editedAlbum is null, so the fragment is still told about the edit, with
        // null as the edited value.
        EditAlbumFragment editAlbumFragment = this.owner;
        editAlbumFragment.onEditChanged(editAlbumFragment.originalAlbum, editAlbumFragment.editedAlbum);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
