package app.edit;

import android.net.Uri;

import app.permission.ImagePickerCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * The picked-cover callback of app.di.CallbackAdapter (kind 5), moved out of it so
 * EditAlbumFragment does not wait for the other screens it serves; the cover click is kind 2 of
 * app.ui.DialogActionListener.
 */
public final class AlbumCoverPicker implements ImagePickerCallback {
	public final Object target;

	public AlbumCoverPicker(Object target) {
		this.target = target;
	}

    /**
     * A null uri passes null to updateCover instead of throwing.
     */
    @Override
    public void onUriPicked(Uri uri) {
        final Object o;
        EditAlbumFragment editAlbumFragment = (EditAlbumFragment) target;

        Intrinsics.checkNotNullParameter(editAlbumFragment, "this$0");
        if (uri != null) {
            o = uri.toString();
        } else {
            o = null;
        }
        editAlbumFragment.updateCover((String) o);
    }
}
