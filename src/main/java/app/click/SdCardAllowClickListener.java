package app.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 1 of app.ui.click.MenuClickListener, moved out of it so SdCardPermissionDialog does not
 * wait for the other screens it serves: the allow button of the SD-card access sheet.
 */
public final class SdCardAllowClickListener implements View.OnClickListener {
    public final Object target;

    public SdCardAllowClickListener(Object obj, int i) {
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
                SdCardPermissionDialog permissionDialog = (SdCardPermissionDialog) this.target;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                // Logged before the callback check, so the event is recorded even when no callback
                // is set.
                AppLogger.logEvent("Delete", "NoPermission_Allow");
                DeleteCallback deleteCallback = permissionDialog.getCallback();
                // The callback must be a DeleteSongPresenterCompat.DeleteDialogCallback. Any other
                // DeleteCallback implementation throws ClassCastException here.
                if (deleteCallback != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) deleteCallback).onPermissionAllowed();
                }
                permissionDialog.dismiss();
    }
}
