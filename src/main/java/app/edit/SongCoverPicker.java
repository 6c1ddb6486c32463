package app.edit;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.ImagePickerCallback;
import app.permission.ImagePickerHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of unnamed.DispatchClickListener (the song cover click) and kind 2 of
 * app.library.CallbackAdapter (the picked cover), moved out of them so EditSongFragment does not
 * wait for the other screens they serve.
 */
public final class SongCoverPicker implements View.OnClickListener, ImagePickerCallback {
    public final Object target;

    public SongCoverPicker(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                Fragment editSongFragment = (EditSongFragment) this.target;
                int defaultPosition = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(editSongFragment, "this$0");
                FragmentActivity activity = editSongFragment.getActivity();
                new ImagePickerHelper(activity, null).launchPicker(new SongCoverPicker(editSongFragment));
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
