/*
 * Builds a scrolling column of buttons in code, with no layout file. onCreate first creates the
 * ScrollView and its vertical LinearLayout, then calls addAction once per entry. Each call appends
 * one button whose label is a string resource and whose tap goes to a listener built with this
 * activity and a kind number. Buttons appear top to bottom in call order, so moving a call moves
 * its button.
 */
package musicplayer.mp3player.playmusic.ui.settings.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.activity.BaseActivity;
import musicplayer.mp3player.playmusic.R;

/**
 * The developer screen that the R8-merged click dispatchers serve: one button a kind whose
 * receiver is this activity (each shows one of the app's dialogs or messages). The statics are
 * the marker constants those kinds read.
 */
public class DebugActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_INT = 0;
    public static final int ID = 0;

    /**
     * Set in onCreate before the first addAction; a call to addAction any earlier would find this
     * field null.
     */
    private LinearLayout actions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ScrollView takes a single child, so every button goes into the one LinearLayout, and
        // the column scrolls once it is taller than the screen.
        ScrollView scrollView = new ScrollView(this);
        actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(actions);
        setContentView(scrollView);
        // app.sleeptimer.ActionClickListener
        addAction(R.string.debug_d1_delete_permission, new app.sleeptimer.ActionClickListener(this, 4));
        // app.permission2.ActionClickListener, app.permission2.DialogActionClickListener
        addAction(R.string.debug_feedback_thanks, new app.permission2.ActionClickListener(this, 6));
        // Kind numbers go with the listener class. The ActionClickListener from this package is
        // built with 6 just above and with 5 in ScanFolderActivity, so each button depends on its
        // exact pair of class and number.
        addAction(R.string.debug_feedback_ask, new app.permission2.DialogActionClickListener(this, 5));
        // audiofocus.ClickListener
        addAction(R.string.debug_dbga_play_error_toast, new audiofocus.ClickListener(this, 2));
        // app.click.OptionClickListener
        addAction(R.string.debug_dbga_permission_no_tips, new app.click.OptionClickListener(this, 3));
        // equalizer.ClickDispatcher
        addAction(R.string.debug_dbga_ad_preferences, new equalizer.ClickDispatcher(this, 3));
        // app.click.ActionClickListener
        addAction(R.string.debug_dbga_permission_denied, new app.click.ActionClickListener(this, 4));
        // app.sleeptimer.ClickDispatcher
        addAction(R.string.debug_binder_died, new app.sleeptimer.ClickDispatcher(this, 2));
        // app.ringtone.ViewActionListener
        addAction(R.string.debug_battery_first, new app.ringtone.ViewActionListener(this, 4));
        // app.ringtone.ClickDispatcher
        addAction(R.string.debug_battery_second, new app.ringtone.ClickDispatcher(this, 5));
        // app.ui.DialogActionListener
        addAction(R.string.debug_dbge_sd_card_permission, new app.ui.DialogActionListener(this, 9));
        // app.ui.QueueActionListener
        addAction(R.string.debug_dbge_delete_part_failed, new app.ui.QueueActionListener(this, 7));
        // app.scan.DispatchingClickListener
        addAction(R.string.debug_dbge_clear_terms_flags, new app.scan.DispatchingClickListener(this, 1));
        // feedback.ActionClickListener
        addAction(R.string.debug_dbgd_path_error_toast, new feedback.ActionClickListener(this, 4));
        // app.ui.listeners.ClickListener
        addAction(R.string.debug_dbgd_no_backup_toast, new app.ui.listeners.ClickListener(this, 4));
        // app.actions.ActionClickListener
        addAction(R.string.debug_dbgd_tag_edit_error_toast, new app.actions.ActionClickListener(this, 4));
        // app.ui.folder.ClickDispatcher
        addAction(R.string.debug_search_notification_access, new app.ui.folder.ClickDispatcher(this, 2));
        // app.ui.click.ActionClickListener
        addAction(R.string.debug_d9_storage_less, new app.ui.click.ActionClickListener(this, 4));
        // unnamed.DispatchClickListener
        addAction(R.string.debug_d12_add_playlist_error, new unnamed.DispatchClickListener(this, 5));
        // unnamed.ActionClickListener
        addAction(R.string.debug_perm_saving_tags, new unnamed.ActionClickListener(this, 9));
        // app.ui.click.MenuClickListener
        addAction(R.string.debug_lib_ringtone_first_song, new app.ui.click.MenuClickListener(this, 3));
        // app.sleeptimer.ClickDispatcher2
        addAction(R.string.debug_lst_debug_dialog, new app.sleeptimer.ClickDispatcher2(this, 7));
    }

    /** One button: its label and the dispatcher kind that its tap runs. */
    private void addAction(int label, View.OnClickListener listener) {
        // Created with this activity as context, so the button takes the activity's theme; the
        // label is a string resource id that setText resolves.
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        // Appending to actions is what stacks the buttons in call order.
        actions.addView(button);
    }
}
