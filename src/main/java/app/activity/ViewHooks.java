/*
 * Holds a global, replaceable hook that BaseActivity passes content views through; the default
 * implementation returns each view unchanged.
 */
package app.activity;

import android.app.Activity;
import android.view.View;

public final class ViewHooks {
    public static ViewHook viewHook = new IdentityViewHook();

    public interface ViewHook {
        View wrapView(Activity activity, View view);
    }

    public static final class IdentityViewHook implements ViewHook {
        @Override
        public View wrapView(Activity activity, View view) {
            return view;
        }
    }

}
