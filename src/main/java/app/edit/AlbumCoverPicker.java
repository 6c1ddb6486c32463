package app.edit;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.permission.ImagePickerCallback;
import app.permission.ImagePickerHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of app.ui.DialogActionListener (the album cover click) and the picked-cover callback of
 * app.di.CallbackAdapter, moved out of them so EditAlbumFragment does not wait for the other
 * screens they serve.
 */
public final class AlbumCoverPicker implements View.OnClickListener, ImagePickerCallback {
	public final Object target;

	public AlbumCoverPicker(Object target) {
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
				EditAlbumFragment editAlbumFragment = (EditAlbumFragment)this.target;
				int i3 = EditAlbumFragment.FLAG_NONE2;
				Intrinsics.checkNotNullParameter(editAlbumFragment, "this$0");
				// getActivity may be null and is passed on without a check.
				FragmentActivity activity = editAlbumFragment.getActivity();
				ImagePickerHelper imagePickerHelper = new ImagePickerHelper(activity, null);
				imagePickerHelper.launchPicker(new AlbumCoverPicker(editAlbumFragment));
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
