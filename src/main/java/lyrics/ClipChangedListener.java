package lyrics;

import android.content.ClipboardManager;

import com.google.android.gms.internal.ads.gy;

/**
 * Forwards each primary clipboard change to the callback. No clip data is passed along, and the
 * callback must be non-null.
 */
public final class ClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {
   public final ie.a_2 callback;

   public ClipChangedListener(ie.a_2 callback) {
      this.callback = callback;
   }

   @Override
   public final void onPrimaryClipChanged() {
      ie.a_2 callback = this.callback;
      int value = LyricsSearchFragment.defaultZero;
      gy.h(callback, "$tmp0");
      callback.invoke();
   }
}
