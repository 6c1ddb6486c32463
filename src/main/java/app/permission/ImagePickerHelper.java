/*
 * Finds or creates a headless PermissionFragment tagged "ChooseFragment" on an AppCompatActivity,
 * then launches its image picker with a callback attached. The constructor must succeed in setting
 * the fragment; otherwise launchPicker does nothing.
 */
package app.permission;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;



/**
 * Attaches a headless picker fragment to the hosting activity and launches it.
 */
public final class ImagePickerHelper {

	public PermissionFragment fragment;

	public ImagePickerHelper(Context context, Object params) {
		try {
			// Any context that is not an AppCompatActivity leaves the fragment null.
			FragmentActivity activity = (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
			Fragment existing = (activity != null && activity.getSupportFragmentManager() != null)
					? activity.getSupportFragmentManager().findFragmentByTag("ChooseFragment")
					: null;

			// An existing fragment with this tag that is not a PermissionFragment is neither
			// reused nor replaced, so the fragment stays null.
			if (existing != null && existing instanceof PermissionFragment)
				fragment = (PermissionFragment) existing;
			if (existing == null) {
				fragment = new PermissionFragment();

				if (context instanceof AppCompatActivity) {
					FragmentActivity chooseActivity = (AppCompatActivity) context;
					if (chooseActivity.getSupportFragmentManager() != null) {
						androidx.fragment.app.FragmentTransaction transaction =
								chooseActivity.getSupportFragmentManager().beginTransaction();
						transaction.add(fragment, "ChooseFragment");
						transaction.commitAllowingStateLoss();
					}
				}

				if (context instanceof AppCompatActivity) {
					FragmentActivity chooseActivity = (AppCompatActivity) context;
					if (chooseActivity.getSupportFragmentManager() != null) {
						// Runs the add immediately so the fragment is attached before launchPicker
						// uses it.
						chooseActivity.getSupportFragmentManager().executePendingTransactions();
					}
				}
			}
		} catch (Exception e) {
			// Failures are only logged, leaving the fragment as it was.
			e.printStackTrace();
		}
	}

	public final void launchPicker(ImagePickerCallback callback) {
		PermissionFragment f = fragment;
		if (f != null) {
			try {
				// The callback must be stored before launching, because the result handler reads
				// it from the fragment.
				f.listener = callback;
				f.getPermissionLauncher().launch("image/*", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
