package app.click;

/**
 * What the delete dialogs (SdCardPermissionDialog, DeletePermissionDialog, the part-failed sheet)
 * tell the delete flow: the user agreed to grant access, or the flow ended without it.
 */
public interface DeleteCallback {
    void requestPermission();

    void onFinished();
}
