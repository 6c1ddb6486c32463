package android.widget.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A system Toast with the app's own view. setContext swaps the context of the toast's view for a
 * ToastContext, so a toast whose window token is gone fails quietly instead of crashing.
 */
public class CompatToast {
    public final Context context;
    public final Toast baseToast;

    public CompatToast(Context context, Toast baseToast) {
        this.context = context;
        this.baseToast = baseToast;
    }

    @SuppressWarnings("deprecation")
    public void setView(View view) {
        baseToast.setView(view);
        setContext(view, new ToastContext(context));
    }

    public void cancel() {
        baseToast.cancel();
    }

    /** Replaces view's context; a null view (plain text toasts on newer systems) is left alone. */
    public static void setContext(View view, Context context) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
