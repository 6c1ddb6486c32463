/*
 * Context wrapper handed to a toast's view. Its window service is a dynamic proxy: calls go
 * through to the real WindowManager, and a BadTokenException from one is logged and swallowed.
 */
package android.widget.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Context for a toast's view whose WindowManager drops a BadTokenException on addView (the toast's
 * window token has expired) instead of crashing the app.
 */
public final class ToastContext extends ContextWrapper {

    public ToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // The application context is wrapped too, so code that reaches the window service through
        // getApplicationContext still gets the proxy.
        return new ToastContext(getBaseContext().getApplicationContext());
    }

    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        // Other services, and a window service that is not a WindowManager, come back unwrapped.
        if (!Context.WINDOW_SERVICE.equals(name) || !(service instanceof WindowManager)) {
            return service;
        }
        final WindowManager windowManager = (WindowManager) service;
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class[]{WindowManager.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(windowManager, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof WindowManager.BadTokenException) {
                            Log.w("ToastContext", "toast window token expired", e.getCause());
                            return null;
                        }
                        // Any other failure is rethrown as the method's own exception rather than
                        // the reflective wrapper.
                        throw e.getCause();
                    }
                });
    }
}
