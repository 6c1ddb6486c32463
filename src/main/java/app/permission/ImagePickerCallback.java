package app.permission;

import android.net.Uri;

/**
 * Callback interface for image picker results.
 */
public interface ImagePickerCallback {
	/**
	 * uri may be null when the result carries no output extra.
	 */
	void onUriPicked(Uri uri);
}
