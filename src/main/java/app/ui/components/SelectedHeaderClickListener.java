/*
 * Opens the playlist picker below a header's arrow: it builds a PlaylistFilterView filled with the
 * header's playlists and selection, shows it in a focusable popup and turns the arrow. The new
 * popup is recorded on the header so that SelectedHeaderDismissListener can clear it later.
 */
package app.ui.components;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import compat.ContextResources;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

import viewutil.ResultUtils;

public final class SelectedHeaderClickListener implements View.OnClickListener {
  public final SelectedAllHeader header;
  public final Context context;

  public SelectedHeaderClickListener(SelectedAllHeader header, Context context) {
    this.header = header;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    SelectedAllHeader header = this.header;
    Context context = this.context;
    int stableFlag = SelectedAllHeader.STABLE_FLAG;
    PopupWindow popupWindow = header.popupWindow;
    // Any open popup is dismissed first, so only one popup is tracked on the header at a time.
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
    PopupWindow popup = new PopupWindow(context);
    PlaylistFilterView filter = new PlaylistFilterView(context, null, 2);
    // The header itself receives the playlist clicks.
    filter.setOnItemClickListener(header);
    filter.updateItems(header.playLists, header.selectedPlayList);
    popup.setContentView(filter);
    Object lock = ContextResources.lock;
    popup.setBackgroundDrawable(ContextResources.DrawableResolver.getDrawable(context, R.drawable.default_popup_background));
    popup.setOutsideTouchable(true);
    popup.setFocusable(true);
    // The arrow turns to 180 degrees over 300 ms as the popup opens; the dismiss listener turns it
    // back.
    popup.showAsDropDown((ImageView) header.binding.arrow, -ResultUtils.dp(120), ResultUtils.dp(10));
    ((ImageView) header.binding.arrow).animate().rotation(180.0f).setDuration(300L).start();
    popup.setOnDismissListener(new SelectedHeaderDismissListener(header));
    header.popupWindow = popup;
  }
}
