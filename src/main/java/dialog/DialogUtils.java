package dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a dialog even after the host saved its state (the commit may then be lost on restore). */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showAllowingStateLoss(FragmentManager manager, DialogFragment dialog) {
        manager.beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
