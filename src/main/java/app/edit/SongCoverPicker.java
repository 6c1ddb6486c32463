package app.edit;

import android.net.Uri;

import app.permission.ImagePickerCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of app.library.CallbackAdapter (the picked cover), moved out of it so EditSongFragment
 * does not wait for the other screens it serves; unnamed.DispatchClickListener kind 2 (the song
 * cover click) hands it to the image picker.
 */
public final class SongCoverPicker implements ImagePickerCallback {
    public final Object target;

    public SongCoverPicker(Object target) {
        this.target = target;
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditSongFragment editSongFragment = (EditSongFragment) this.target;
        int defaultPosition = EditSongFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(editSongFragment, "this$0");
        // A null uri is passed on as a null cover.
        editSongFragment.updateCover(uri == null ? null : uri.toString());
    }
}
