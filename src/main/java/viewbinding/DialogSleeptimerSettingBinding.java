/*
 * Holds the sleep-timer setting dialog's views: four fixed items, a current item, a time picker, a
 * title, and cancel and set buttons. The constructor stores them as passed, and getRoot exposes
 * the root through ViewBinding.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;
import musicplayer.mp3player.playmusic.business.timer.SleepTimerFixedItemView;
import musicplayer.mp3player.playmusic.business.timer.SleepTimerTimePick;

/**
 * Views of R.layout.dialog_sleeptimer_setting.
 */
public final class DialogSleeptimerSettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final CornersButton btnCancel;
    public final CornersButton btnSet;
    /**
     * The four fixed items are one view type and are told apart only by their field names.
     */
    public final SleepTimerFixedItemView item15m;
    public final SleepTimerFixedItemView item30m;
    public final SleepTimerFixedItemView item45m;
    public final SleepTimerFixedItemView item60m;
    /**
     * itemCurrent has the same type as the fixed items, so a swapped argument would not be caught
     * by the compiler.
     */
    public final SleepTimerFixedItemView itemCurrent;
    public final SleepTimerTimePick timePick;
    public final TextView tvTitle;

    /**
     * Ten positional arguments; the five item views in the middle must keep this exact order.
     */
    public DialogSleeptimerSettingBinding(LinearLayout root, CornersButton btnCancel, CornersButton btnSet,
            SleepTimerFixedItemView item15m, SleepTimerFixedItemView item30m, SleepTimerFixedItemView item45m,
            SleepTimerFixedItemView item60m, SleepTimerFixedItemView itemCurrent, SleepTimerTimePick timePick,
            TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.item15m = item15m;
        this.item30m = item30m;
        this.item45m = item45m;
        this.item60m = item60m;
        this.itemCurrent = itemCurrent;
        this.timePick = timePick;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
