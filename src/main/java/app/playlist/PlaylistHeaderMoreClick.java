package app.playlist;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.MenuItemClickListener;
import app.ui.PopupMenu;
import app.util2.AppLogger;
import app.util2.ResultUtils;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.R;

/**
 * Kind 7 of unnamed.ActionClickListener, moved out of it so the Playlists page does not wait for
 * the other screens ActionClickListener serves: the header's "more" popup (manage, backup,
 * restore), whose item clicks go to the header.
 */
public final class PlaylistHeaderMoreClick implements View.OnClickListener {
    public final PlaylistHeaderView2 target;

    public PlaylistHeaderMoreClick(PlaylistHeaderView2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                PlaylistHeaderView2 headerView = (PlaylistHeaderView2) this.target;
                Intrinsics.checkNotNullParameter(headerView, "this$0");
                AppLogger.logEvent("Playlist", "More");
                PopupMenu popupMenu = new PopupMenu(headerView.getContext());
                Menu menu = popupMenu.menu;
                // If the menu or its inflater is null, the popup is still shown, just with no
                // rows.
                if (menu != null) {
                    MenuInflater menuInflater = popupMenu.menuInflater;
                    if (menuInflater != null) {
                        menuInflater.inflate(R.menu.menu_playlist, menu);
                        for (int index = 0; index < popupMenu.menu.size(); index++) {
                            MenuItem item = popupMenu.menu.getItem(index);
                            // Only visible items get a row. A row without an icon hides its icon
                            // view (8 is View.GONE).
                            if (item.isVisible()) {
                                LinearLayout linearLayout = popupMenu.container;
                                View inflate = popupMenu.layoutInflater.inflate(R.layout.item_menu_instance, linearLayout, false);
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.menu_item_icon);
                                ((TextView) inflate.findViewById(R.id.menu_item_title)).setText(item.getTitle());
                                Drawable icon = item.getIcon();
                                if (icon != null) {
                                    imageView.setVisibility(0);
                                    imageView.setImageDrawable(icon);
                                } else {
                                    imageView.setVisibility(8);
                                }
                                inflate.setOnClickListener(new MenuItemClickListener(popupMenu, item));
                                linearLayout.addView(inflate);
                            }
                        }
                    }
                }
                // Clicks on menu items are reported to the header view.
                popupMenu.menuItemClickListener = headerView;
                // The popup is measured before it is shown because its width sets the x offset.
                popupMenu.popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                boolean isRtl = headerView.binding.root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                // 8388613 is Gravity.END. In RTL the popup shifts by 10dp. Otherwise it shifts
                // left by its own width, so a 200px popup gets an x offset of -200.
                popupMenu.showAsDropDown((ImageView) headerView.binding.more, isRtl ? ResultUtils.dpToPx(10) : -popupMenu.popupView.getMeasuredWidth(), 0, 8388613);
    }
}
