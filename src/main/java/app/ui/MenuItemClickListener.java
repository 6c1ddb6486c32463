/*
 * Click handler for one row of the custom PopupMenu, tied to that row's MenuItem.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final PopupMenu owner;
    public final MenuItem item;

    public MenuItemClickListener(PopupMenu owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = owner;
        MenuItem menuItem = item;
        MenuItem.OnMenuItemClickListener onMenuItemClickListener = popupMenu.menuItemClickListener;
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(menuItem);
        }
        // Dismissal follows the listener call and happens even with no listener set, so every row
        // click closes the popup.
        popupMenu.dismiss();
    }
}
