/*
 * Holds a battery-optimization dialog's views, a title, a message and one confirm button under a
 * root layout, set once by the constructor.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Binding of dialog_battery_optimization. */
public final class DialogBatteryOptimizationBinding {
    public final LinearLayout root;
    public final CornersButton btnConfirm;
    public final TextView tvMessage;
    public final TextView tvTitle;

    /**
     * Arguments map one to one onto the final fields.
     */
    public DialogBatteryOptimizationBinding(LinearLayout root, CornersButton btnConfirm, TextView tvMessage,
            TextView tvTitle) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
