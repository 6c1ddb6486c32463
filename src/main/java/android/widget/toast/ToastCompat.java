/*
 * Shows a short text message marked by a success flag, either through a system Toast whose view is
 * replaced by a ToastView, or by adding a ToastView straight to the WindowManager. Every static
 * factory ends in create, which builds the Toast path; the Context constructor sets up the window
 * path, which show takes when toast is null. The static weak references currentToast and
 * currentView are shared by all instances, so a new message first cancels or removes the one still
 * on screen. On the window path, show adds the view and posts this object so that run removes it
 * later.
 */
package android.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public class ToastCompat implements Runnable {
    /**
     * Held weakly so a finished toast can be collected; create reads it to cancel the previous
     * toast, then replaces it with the new one.
     */
    public static WeakReference<CompatToast> currentToast = null;
    /**
     * The window-path view now on screen, shared across instances: show removes it before adding
     * another, LifeCycle.onPause removes it, and removeView clears it when that same view is taken
     * down.
     */
    public static WeakReference<ToastView> currentView = null;
    /**
     * Weak so a pending instance does not keep an Activity alive; show returns without doing
     * anything once the context has been collected.
     */
    public WeakReference<Context> contextRef;
    public int duration;
    /**
     * Non-null only for instances built by create, and it decides which path show takes.
     */
    public CompatToast toast;
    public ToastView view = null;
    public WindowManager windowManager = null;

    /**
     * Builds a fresh ToastView and cancels the last Toast if it is still reachable. It then wraps
     * a new Toast from Toast.makeText in a CompatToast that carries that view; i is passed to
     * makeText as the duration.
     */
    public static ToastCompat create(Context context, boolean success, CharSequence charSequence, int i) {
        ToastView toastView = new ToastView(context);
        toastView.setTitle(charSequence);
        toastView.setSuccess(success);
        if (currentToast != null) {
            WeakReference<CompatToast> weakReference = currentToast;
            if (weakReference.get() != null) {
                currentToast.get().cancel();
            }
        }
        Toast toastMakeText = Toast.makeText(context, charSequence, i);
        CompatToast.setContext(toastMakeText.getView(), new ToastContext(context));
        CompatToast compatToast = new CompatToast(context, toastMakeText);
        compatToast.setView(toastView);
        // The y offset is a fifth of the screen height plus the navigation bar height, so a 2400
        // px screen with a 126 px bar gives 480 + 126 = 606 px.
        compatToast.baseToast.setGravity(81, 0, (context.getResources().getDisplayMetrics().heightPixels / 5) + getNavigationBarHeight(context));
        // Recorded before returning so that the next create can cancel this toast.
        currentToast = new WeakReference<>(compatToast);
        return new ToastCompat(compatToast);
    }

    @Override
    public void run() {
        // Posted by show with postDelayed, so it takes this instance's view off the window once
        // the delay ends.
        removeView(this.windowManager, this.view);
    }

    /**
     * Registered by the Context constructor only when the context is an AppCompatActivity.
     */
    public class LifeCycle implements DefaultLifecycleObserver {
        private LifeCycle() {
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            ToastCompat toastCompat = ToastCompat.this;
            // Removes whatever view currentView holds, which may belong to another instance, so no
            // window-path message stays up after the screen pauses.
            toastCompat.removeView(toastCompat.windowManager, ToastCompat.currentView != null ? ToastCompat.currentView.get() : null);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            // Unregisters itself so the destroyed activity's lifecycle keeps no reference to this
            // observer or to its outer instance.
            owner.getLifecycle().removeObserver(this);
        }
    }

    public static ToastCompat makeTextRes(Context context, int i) {
        return makeText(context, context.getResources().getText(i));
    }

    public static ToastCompat makeText(Context context, CharSequence charSequence) {
        // Defaults to a success message with duration 0.
        return makeSuccessWithDuration(context, charSequence, 0);
    }

    public static ToastCompat makeSuccessWithDuration(Context context, CharSequence charSequence, int i) {
        return create(context, true, charSequence, i);
    }

    public static ToastCompat makeWithStatusRes(Context context, boolean success, int i) {
        return makeWithStatus(context, success, context.getResources().getText(i));
    }

    public static ToastCompat makeWithStatus(Context context, boolean success, CharSequence charSequence) {
        // The status variants also use duration 0.
        return create(context, success, charSequence, 0);
    }

    public static ToastCompat makeText(Context context, int resId) {
        return makeTextRes(context, resId);
    }

    public static ToastCompat makeStyledText(Context context, boolean success, int resId) {
        return makeWithStatusRes(context, success, resId);
    }

    // Short names under which the callers reach the factories above.
    public static ToastCompat b(Context context, int resId) {
        return makeTextRes(context, resId);
    }

    public static ToastCompat c(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static ToastCompat d(Context context, CharSequence text, int duration) {
        return makeSuccessWithDuration(context, text, duration);
    }

    public static ToastCompat e(Context context, boolean success, int resId) {
        return makeWithStatusRes(context, success, resId);
    }

    public static ToastCompat f(Context context, boolean success, CharSequence text) {
        return makeWithStatus(context, success, text);
    }

    public static ToastCompat g(Context context, boolean success, CharSequence text, int duration) {
        // g is the only short form that passes both the success flag and a duration straight to
        // create.
        return create(context, success, text, duration);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the check turns
        // that into a height of 0.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public ToastCompat(CompatToast compatToast) {
        this.toast = compatToast;
    }

    /**
     * Builds the window path: toast stays null, and the view, duration and window manager are kept
     * for show, where i is mapped to a delay.
     */
    public ToastCompat(Context context, boolean success, CharSequence charSequence, int i) {
        if (context instanceof androidx.appcompat.app.AppCompatActivity) {
            ((androidx.appcompat.app.AppCompatActivity) context).getLifecycle().addObserver(new LifeCycle());
        }
        ToastView toastView = new ToastView(context);
        this.view = toastView;
        toastView.setTitle(charSequence);
        this.view.setSuccess(success);
        this.duration = i;
        this.windowManager = (WindowManager) context.getSystemService("window");
        this.contextRef = new WeakReference<>(context);
    }

    public void show() {
        RelativeLayout relativeLayout;
        long j;
        // Instances from create only show the wrapped Toast, and the system handles its timing and
        // removal.
        if (this.toast != null) {
            this.toast.baseToast.show();
            return;
        }
        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.format = -3;
        layoutParams.type = 1000;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.gravity = 81;
        // Here the navigation bar height is counted twice: with a 2400 px display and a 126 px
        // bar, y = 480 + 252 = 732 px.
        layoutParams.y = (this.windowManager.getDefaultDisplay().getHeight() / 5) + (getNavigationBarHeight(context) * 2);
        layoutParams.flags = 262152;
        // A previous window-path message that is still reachable is removed first, so only one
        // shows at a time.
        if (currentView != null) {
            WeakReference<ToastView> weakReference = currentView;
            if (weakReference.get() != null) {
                removeView(this.windowManager, currentView.get());
            }
        }
        // Set before the Activity checks, so it names this view even when show returns without
        // adding it; removeView then finds the view unattached and skips it.
        currentView = new WeakReference<>(this.view);
        try {
            if (context instanceof Activity) {
                // The token comes from the Activity's decor view so that the panel window attaches
                // to that activity's window.
                layoutParams.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
                // A finishing or destroyed activity gets no view and no scheduled removal.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
                this.windowManager.addView(this.view, layoutParams);
                relativeLayout = (RelativeLayout) this.view;
                // Duration 0 waits 3000 ms and 1 waits 5000 ms; any other value is used as
                // milliseconds, so 2000 waits two seconds.
                int i = this.duration;
                if (i != 0) {
                    if (i != 1) {
                        j = i;
                    } else {
                        j = 5000;
                    }
                } else {
                    j = 3000;
                }
            } else {
                this.windowManager.addView(this.view, layoutParams);
                relativeLayout = (RelativeLayout) this.view;
                int i2 = this.duration;
                if (i2 != 0) {
                    if (i2 != 1) {
                        j = i2;
                    } else {
                        j = 5000;
                    }
                } else {
                    j = 3000;
                }
            }
            // Schedules run on the view's handler, which removes the view after j milliseconds.
            relativeLayout.postDelayed(this, j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i and display only call show.
     */
    public void i() {
        show();
    }

    public void display() {
        show();
    }

    /**
     * Used by run, LifeCycle.onPause and show. It clears currentView only while it still points at
     * this view, so a newer message stays recorded.
     */
    public void removeView(WindowManager manager, View view) {
        try {
            if (currentView != null && currentView.get() == view) {
                currentView.clear();
            }
            // Only attached views are removed, so a second call for the same view, such as the
            // timeout after onPause, does nothing.
            if (view != null && view.isAttachedToWindow()) {
                manager.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
