/*
 * Bridges Android's primary-clip-changed event to a Kotlin Function0, calling it on every
 * clipboard change.
 */
package lyrics;

import android.content.ClipboardManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {
   public final Function0 callback;

   public ClipChangedListener(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onPrimaryClipChanged() {
      Function0 callback = this.callback;
      int value = LyricsSearchFragment.defaultZero;
      // The null check runs first, so a null callback fails here and is never invoked.
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke();
   }
}
