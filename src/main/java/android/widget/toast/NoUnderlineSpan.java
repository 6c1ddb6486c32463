/*
 * A LinkSpan drawn with its usual paint settings except that underlining is switched off.
 */
package android.widget.toast;

import android.text.TextPaint;

public class NoUnderlineSpan extends LinkSpan {
  @Override
  public void updateDrawState(TextPaint tp) {
    super.updateDrawState(tp);
    tp.setUnderlineText(false);
  }
}
