/*
 * PopupWindow-based menu: the constructor creates an empty Menu, inflates the popup layout, keeps
 * its container LinearLayout for rows and makes that layout the window content. Item clicks are
 * routed through menuItemClickListener, which each MenuItemClickListener reads at click time.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import musicplayer.mp3player.playmusic.R;

public class PopupMenu extends PopupWindow {
    public PopupMenu(Context context) {
        super(context);
        this.context = context;
        this.menuInflater = new MenuInflater(context);
        this.layoutInflater = LayoutInflater.from(context);
        Menu menu;
		try {
		    // The framework menu implementation is hidden, so it is created reflectively.
		    Class<?> menuBuilderType = Class.forName("com.android.internal.view.menu.MenuBuilder");
		    menu = (Menu) menuBuilderType.getDeclaredConstructor(new Class[] {Context.class}).newInstance(new Object[] {context});
		} catch (Exception e) {
		    e.printStackTrace();
		    // If reflection fails the error is printed and menu stays null, so code using menu
		    // must allow for null.
		    menu = null;
		}
        this.menu = menu;
        this.popupView = layoutInflater.inflate(R.layout.view_popmenu_compat, null);
        popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Context c = this.context;
		Drawable defaultPopupBackground = ContextCompat.getDrawable(c, R.drawable.default_popup_background);
        setBackgroundDrawable(defaultPopupBackground);
        LinearLayout container = this.popupView.findViewById(R.id.container);
        this.container = container;
        setContentView(this.popupView);
        // The window itself sizes to wrap its content in both directions.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes focus and receives touches, including those outside its bounds.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public Context context;
    public Menu menu;
    public LayoutInflater layoutInflater;
    public MenuInflater menuInflater;
    public View popupView;
    public LinearLayout container;
    /**
     * Set by callers; while it is null, row clicks only dismiss the popup.
     */
    public MenuItem.OnMenuItemClickListener menuItemClickListener;
}
