package lyrics;

import android.content.ClipboardManager;

import com.google.android.gms.internal.ads.gy;

/**
 * Calls the callback on every primary clipboard change. The callback takes no arguments, so it
 * must read the clipboard itself.
 */
public final class ClipChangedCallback implements ClipboardManager.OnPrimaryClipChangedListener {
   public final ie.a_2 callback;

   public ClipChangedCallback(ie.a_2 callback) {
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
