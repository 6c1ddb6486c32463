package app.scan;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The exit-scan sheet's buttons, moved out of the merged click listeners so ScanExitDialog does
 * not wait for their other screens: kind 8 of app.ui.DialogActionListener (cancel: the sheet
 * closes, the scan goes on) and kind 6 of app.ui.QueueActionListener (exit: the scan screen
 * closes, which cancels the scan).
 */
public final class ScanExitClickListener implements View.OnClickListener {
	public final Object target;
	public final int kind;

	public ScanExitClickListener(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 8: {
				ScanExitDialog scanExitDialog = (ScanExitDialog)this.target;
				int i9 = ScanExitDialog.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(scanExitDialog, "this$0");
				scanExitDialog.dismiss();
				return;
			}
			default: {
				ScanExitDialog scanExitDialog = (ScanExitDialog)this.target;
				int i7 = ScanExitDialog.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(scanExitDialog, "this$0");
				Activity activity2 = scanExitDialog.getActivity();
				if (activity2 != null) {
					activity2.finish();
				}
				scanExitDialog.dismiss();
				return;
			}
		}
	}
}
