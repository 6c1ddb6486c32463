/*
 * Touch handling for TextViews that turns a press on a LinkSpan into either a click or a long
 * press. ACTION_DOWN records the span under the finger, highlights it through the text selection
 * and posts a 500 ms long-press callback. Moving off the span cancels the press, and ACTION_UP
 * clicks whatever span is still recorded. The long-press callback vibrates and clears the recorded
 * span so the later UP does not click. It also schedules ClickResetRunnable to clear the static
 * pressed flag 500 ms later.
 */
package android.widget.toast;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanMovementMethod extends LinkMovementMethod {

    /**
     * Shared instance, created on demand by ToastView.
     */
    public static SpanMovementMethod instance;
    /**
     * Static, so it is shared by every instance and is also cleared by ClickResetRunnable.
     */
    public static boolean pressed;
    public LinkSpan pressedSpan;
    private Handler longPressHandler;
    private Runnable longPressRunnable;

    /**
     * Maps the touch point into layout coordinates by removing the padding and adding the scroll
     * offset. It then returns the first LinkSpan covering the character there, or null; the view
     * must already have a layout.
     */
    public final LinkSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        int lineEnd = layout.getLineEnd(line);
        // At the last or next-to-last offset of a line the lookup is guarded, and a failure there
        // simply means no span.
        if (off == lineEnd || off == lineEnd - 1) {
            LinkSpan[] spans = new LinkSpan[0];
            try {
                spans = buffer.getSpans(off, off, LinkSpan.class);
            } catch (Exception ignore) {
            }
            if (spans != null && spans.length > 0) {
                return spans[0];
            }
        } else {
            LinkSpan[] spans = buffer.getSpans(off, off, LinkSpan.class);
            if (spans.length > 0) {
                return spans[0];
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(final TextView view, Spannable spannable, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(view, spannable, event);
            if (pressedSpan != null) {
                pressed = true;
                // A pending callback from an earlier press is removed first, so only the latest
                // press can fire a long press.
                if (longPressHandler != null && longPressRunnable != null) {
                    longPressHandler.removeCallbacks(longPressRunnable);
                }
                longPressHandler = new Handler();
                longPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (pressed && pressedSpan != null) {
                            if (view.isHapticFeedbackEnabled()) view.setHapticFeedbackEnabled(true);
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            new Handler().postDelayed(new ClickResetRunnable(pressedSpan), 500);
                            // Clearing the span here makes the following ACTION_UP return without
                            // calling onClick.
                            pressedSpan = null;
                            Selection.removeSelection(spannable);
                        }
                    }
                };
                longPressHandler.postDelayed(longPressRunnable, 500);
                // Selecting the span's range is what highlights it while it is pressed.
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LinkSpan span = findSpanAt(view, spannable, event);
            if (pressedSpan != null) {
                // Leaving the span cancels the press; the posted callback then finds pressed false
                // and does nothing.
                if (span != pressedSpan) {
                    pressedSpan = null;
                    pressed = false;
                    Selection.removeSelection(spannable);
                }
            } else {
                return true;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pressedSpan == null) {
                    return true;
                } else {
                    pressedSpan.onClick(view);
                    // Clearing the span after the click also disarms a long-press callback still
                    // waiting in the queue.
                    pressedSpan = null;
                }
            } else if (pressedSpan != null) {
                // Other actions, such as ACTION_CANCEL, drop the press and are passed to
                // LinkMovementMethod.
                pressed = false;
                super.onTouchEvent(view, spannable, event);
                pressedSpan = null;
            } else {
                pressedSpan = null;
            }
            Selection.removeSelection(spannable);
        }
        return true;
    }
}
