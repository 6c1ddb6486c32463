/*
 * Runnable that clears the shared SpanMovementMethod.pressed flag when run.
 */
package android.widget.toast;

public class ClickResetRunnable implements Runnable {
  public ClickResetRunnable(LinkSpan linkSpan) {
  }

  @Override public void run() {
    SpanMovementMethod.pressed = false;
  }
}
