/*
 * Holds a fixed sleep-timer item's LinearLayout root, icon and title, stored by the constructor as
 * passed. The class has no getRoot, so callers read root directly.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of view_sleep_timer_fixed_item (merged into its SleepTimerFixedItemView). */
public final class ViewSleepTimerFixedItemBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ViewSleepTimerFixedItemBinding(LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
