package app.permission;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The ActivityResultCallback branch of FragmentCallbackHandler (the crop result of PermissionFragment),
 * moved out of it so the image picker does not wait for the other screens that class serves.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
	public final Object target;

	public CropResultCallback(Object target) {
		this.target = target;
	}

	/**
	 * target must be a PermissionFragment. A result with no data is ignored, whatever the result
	 * code.
	 */
	@Override public void onActivityResult(ActivityResult o) {
		PermissionFragment fragment = ((PermissionFragment) target);
		ActivityResult result = (ActivityResult) o;
		Intent data = result.getData();
		if (data != null) {
			if (result.getResultCode() == android.app.Activity.RESULT_OK) {
				ImagePickerCallback callback = fragment.listener;
				if (callback != null) {
					// If the extra is absent, getParcelableExtra returns null and the callback
					// receives null.
					Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
					callback.onUriPicked(uri);
				}
			} else {
				// On any non-OK result the listener is not called. The error, if present, is only
				// printed.
				Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
				if (cropError != null) {
					cropError.printStackTrace();
				}
			}
		}
	}
}
