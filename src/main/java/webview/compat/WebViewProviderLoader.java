/*
 * Finds the WebView provider's support-library glue and exposes it as one process-wide
 * ProviderFactory. loadProviderFactoryHandler picks the class loader that loaded the WebView
 * implementation, then reflectively calls a static factory method of the glue class to get an
 * InvocationHandler. FactoryHolder wraps that handler in a proxy and an adapter once, when the
 * class is first initialized. ConverterHolder builds its converter from that factory, so reading
 * ConverterHolder first also initializes FactoryHolder.
 */
package webview.compat;

import android.os.Build;
import android.webkit.WebView;

import app.data.DataUtils;

import com.google.android.gms.internal.ads.ym0;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class WebViewProviderLoader {
    public static InvocationHandler loadProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // API level 28 added the public WebView.getWebViewClassLoader, so the reflective path
        // below runs only on older releases.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            // Older releases expose the WebView class loader only through the hidden factory.
            Object factory;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory");
                declaredMethod.setAccessible(true);
                // getFactory is static, so it is invoked with a null receiver; each reflection
                // failure is rethrown unchecked.
                factory = declaredMethod.invoke(null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // The factory object's class was loaded by the provider's own class loader, which is
            // the loader the glue class lives in.
            classLoader = factory.getClass().getClassLoader();
        }
        // Passing false loads the glue class without running its static initializers; they run on
        // the method call below.
        Class<?> utilClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
        Method createWebViewProviderFactory = utilClass.getDeclaredMethod("createWebViewProviderFactory", new Class[0]);
        Object[] noArgs = new Object[0];
        // The static method takes no arguments and its result is cast to InvocationHandler, so a
        // provider returning anything else throws ClassCastException.
        return (InvocationHandler) createWebViewProviderFactory.invoke(null, noArgs);
    }

    /**
     * The JVM runs this static block once, on first use of the class, and other threads block
     * until it finishes.
     */
    public static class FactoryHolder {
        public static final ProviderFactory factory;

        static {
            ProviderFactory providerFactoryAdapter;
            try {
                // Type 0 makes the adapter read its payload as the provider factory in
                // getSupportedFeatures2 and getWebkitToCompatConverter.
                providerFactoryAdapter = new ProviderFactoryAdapter(
                        (WebViewProviderFactoryBoundaryInterface) DataUtils.newProxy(WebViewProviderFactoryBoundaryInterface.class, WebViewProviderLoader.loadProviderFactoryHandler()),
                        0);
            } catch (IllegalAccessException e) {
                // A RuntimeException thrown from a static initializer fails class initialization
                // with ExceptionInInitializerError, and later uses of FactoryHolder fail too.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // The WebView provider has no support library glue.
                providerFactoryAdapter = new ym0();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            factory = providerFactoryAdapter;
        }
    }
    public static class ConverterHolder {
        /**
         * Reading this field forces FactoryHolder to initialize first, so the converter comes from
         * whichever factory was chosen there, the fallback included.
         */
        public static final JsonAdapters converter = new JsonAdapters(FactoryHolder.factory.getWebkitToCompatConverter(), 0);
    }
}
