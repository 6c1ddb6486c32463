/*
 * Shows a DialogFragment either through a FragmentManager or through the FragmentActivity found by
 * unwrapping a Context; every other public method forwards to one of these two show overloads.
 * Each dialog shown is remembered weakly in the shared static dialogRef, so a later show replaces
 * it and the reference alone does not keep an old dialog alive.
 */
package audio;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Shows dialog fragments under their class name as tag. After the state is saved the dialog is
 * added allowing state loss instead of throwing. The last shown dialog is kept in dialogRef.
 */
public final class DialogHelper {
    public static WeakReference<DialogFragment> dialogRef;

    private DialogHelper() {
    }

    public static void show(FragmentManager manager, DialogFragment dialog) {
        // A destroyed manager cannot run a transaction, so the call is dropped silently and
        // dialogRef keeps its previous value.
        if (manager == null || dialog == null || manager.isDestroyed()) {
            return;
        }
        String tag = dialog.getClass().getSimpleName();
        dialogRef = new WeakReference<>(dialog);
        // Once the state is saved, show() would commit normally and throw IllegalStateException;
        // adding with commitAllowingStateLoss avoids that, at the cost that the dialog may be
        // missing after the state is restored.
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(manager, tag);
        }
    }

    /** Shows in the FragmentActivity behind context; other contexts show nothing. */
    public static void show(Context context, DialogFragment dialog) {
        // Walks the ContextWrapper chain, e.g. a theme wrapper around an activity, until it
        // reaches a FragmentActivity or a context that wraps nothing further.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // A finishing activity is skipped, so no dialog is started on a closing screen.
            if (!activity.isFinishing()) {
                show(activity.getSupportFragmentManager(), dialog);
            }
        }
    }

    /**
     * From here down, each method is an alias with no behaviour of its own.
     */
    public static void showDialog(FragmentManager manager, DialogFragment dialog) {
        show(manager, dialog);
    }

    public static void showDialog(Context context, DialogFragment dialog) {
        show(context, dialog);
    }

    public static void showIn(FragmentManager manager, DialogFragment dialog) {
        show(manager, dialog);
    }

    public static void showWithManager(FragmentManager manager, DialogFragment dialog) {
        show(manager, dialog);
    }

    public static void showInManager(FragmentManager manager, DialogFragment dialog) {
        show(manager, dialog);
    }

    public static void showInActivity(Context context, DialogFragment dialog) {
        show(context, dialog);
    }

    public static void showFromActivity(Context context, DialogFragment dialog) {
        show(context, dialog);
    }

    public static void showActivityDialog(Context context, DialogFragment dialog) {
        show(context, dialog);
    }

    public static void showAllowStateLossFromFragment(Context context, DialogFragment dialog) {
        show(context, dialog);
    }
}
