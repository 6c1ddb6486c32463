/*
 * Dismisses a FullLoadingDialog when run, but only if it is still showing, so a dialog that was
 * already closed is left alone.
 */
package dialog;

public class DismissTask implements Runnable {
  public final FullLoadingDialog dialog;

  public DismissTask(FullLoadingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
