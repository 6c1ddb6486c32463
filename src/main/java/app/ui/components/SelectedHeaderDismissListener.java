/*
 * Runs when the playlist popup closes: it turns the header's arrow back to 0 degrees over 300 ms
 * and clears header.popupWindow, so the next click starts with no popup recorded.
 */
package app.ui.components;

import android.widget.ImageView;
import android.widget.PopupWindow;

import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

public final class SelectedHeaderDismissListener implements PopupWindow.OnDismissListener {
  public final SelectedAllHeader header;

  public SelectedHeaderDismissListener(SelectedAllHeader header) {
    this.header = header;
  }

  @Override
  public final void onDismiss() {
    SelectedAllHeader header = this.header;
    int stableFlag = SelectedAllHeader.STABLE_FLAG;
    ((ImageView) header.binding.arrow).animate().rotation(0.0f).setDuration(300L).start();
    header.popupWindow = null;
  }
}
