/*
 * Robolectric tests of SortSelectionDialog hosted in SearchActivity. The show helper opens the
 * sheet with a starting SortStatus, the song sort orders, and a listener that stores the chosen
 * status in an AtomicReference. It then returns the sheet's view. The tests cover four cases: the
 * rows offered, the key and direction that reach the listener on OK, a sheet that is dropped after
 * the activity is recreated, and a saved key that matches no row.
 */
package sortdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import dev.android.player.framework.storage.sort.data.SortStatus;
import java.util.concurrent.atomic.AtomicReference;
import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.search.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The sort sheet: a picked key and direction reach the listener on OK; an unknown key keeps OK off. */
@RunWith(RobolectricTestRunner.class)
public class SortSelectionDialogTest {

    private static View show(FragmentActivity activity, SortStatus status, AtomicReference<SortStatus> chosen) {
        // The listener is a method reference to this test's AtomicReference. It lives only in this
        // activity instance, so a recreated activity gets a sheet without it.
        SortSelectionDialog.newInstance(activity.getSupportFragmentManager(), status, new SongSortOrders(), chosen::set);
        // Runs the queued transaction now, so the dialog is attached and its view exists before
        // requireView reads it.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The search screen also holds its result pages; the sheet is the one SortSelectionDialog.
        SortSelectionDialog dialog = (SortSelectionDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SortSelectionDialog).findFirst().get();
        return dialog.requireView();
    }

    @Test
    public void pickedKeyAndDirectionReachTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AtomicReference<SortStatus> chosen = new AtomicReference<>();
        // The saved sort starts as title with order 1. Tapping the descending control later turns
        // the order into -1.
        View sheet = show(activity, new SortStatus("title", 1), chosen);
        ViewGroup rows = sheet.findViewById(R.id.sort_by);
        // There is one row for each key the song sort orders offer.
        assertEquals(5, rows.getChildCount());

        // Size is the fifth option (track, title, date added, duration, size).
        View size = rows.getChildAt(4);
        assertEquals(activity.getString(R.string.sort_key_size), ((TextView) size.findViewById(R.id.item_name)).getText().toString());
        size.performClick();
        // Choosing size clears the selection from the title row at index 1, so only one key is
        // selected at a time.
        assertFalse(rows.getChildAt(1).isSelected());
        sheet.findViewById(R.id.sort_order_desc).performClick();
        // The listener receives a status only when OK is tapped.
        sheet.findViewById(R.id.btn_ok).performClick();

        assertEquals("size", chosen.get().key);
        assertEquals(-1, chosen.get().order);
    }

    @Test
    public void aRecreatedActivityClosesTheSheetThatLostItsListener() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        show(controller.get(), new SortStatus("title", 1), new AtomicReference<>());
        // Recreating rebuilds the activity, and its fragment manager restores the sheet without
        // the listener.
        controller.recreate();
        FragmentActivity activity = controller.get();
        // Runs the restored transactions, so a dismissal the sheet makes on restore has taken
        // effect before the check.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(fragment -> fragment instanceof SortSelectionDialog));
    }

    @Test
    public void unknownSavedKeyLeavesOkDisabled() {
        FragmentActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AtomicReference<SortStatus> chosen = new AtomicReference<>();
        View sheet = show(activity, new SortStatus("NONE", 1), chosen);
        // "NONE" matches no row, so no key is selected, OK stays disabled and the direction choice
        // is hidden.
        assertFalse(sheet.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(View.GONE, sheet.findViewById(R.id.sort_order).getVisibility());
    }
}
