/*
 * Adapts a Kotlin Function0 to Android's primary-clip-changed listener and invokes it once per
 * clipboard change.
 */
package lyrics;

import android.content.ClipboardManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClipChangedCallback implements ClipboardManager.OnPrimaryClipChangedListener {
   public final Function0 callback;

   public ClipChangedCallback(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onPrimaryClipChanged() {
      Function0 callback = this.callback;
      int value = LyricsSearchFragment.defaultZero;
      // A null callback throws here before anything is invoked.
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke();
   }
}
