/*
 * Holds the terms dialog's views under short field names, each set from a named constructor
 * argument.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of dialog_term_service; field names as the terms dialog reads them. */
public final class DialogTermServiceBinding {
    public final LinearLayout a;
    public final TextView b;
    public final TextView c;
    public final LinearLayout d;
    public final TextView e;

    /**
     * The mapping is a to root, b to btnAgree, c to btnExit, d to content and e to privacyTitle;
     * callers read the fields by these letters.
     */
    public DialogTermServiceBinding(LinearLayout root, TextView btnAgree, TextView btnExit,
            LinearLayout content, TextView privacyTitle) {
        this.a = root;
        this.b = btnAgree;
        this.c = btnExit;
        this.d = content;
        this.e = privacyTitle;
    }
}
