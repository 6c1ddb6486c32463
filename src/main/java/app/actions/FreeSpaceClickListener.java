package app.actions;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Case 0 of {@link ActionClickListener}, moved out of it so StorageLessRecommenderDialog does not
 * wait for the other screens ActionClickListener serves: the dialog's free-space button.
 */
public final class FreeSpaceClickListener implements View.OnClickListener {
    public final Object receiver;

    public FreeSpaceClickListener(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View v) {
                int zeroIndex = StorageLessRecommenderDialog.ZERO_INDEX;
                StorageLessRecommenderDialog storageLessRecommenderDialog = (StorageLessRecommenderDialog) this.receiver;
                Intrinsics.checkNotNullParameter(storageLessRecommenderDialog, "this$0");
                // The flag is set before the intent is passed on, so it is already true by the
                // time control returns to the dialog.
                storageLessRecommenderDialog.setPendingResumeCheck(true);
                // This is the system action string for the internal-storage settings screen.
                Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                storageLessRecommenderDialog.startActivity(intent);
    }
}
