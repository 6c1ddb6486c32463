/*
 * Implements a full-screen, non-cancelable loading dialog that plays a Lottie animation and closes
 * itself. onCreate schedules a check after autoDismissDelayMillis. If the dialog is still showing
 * then, the check notifies the FinishListener and posts a DismissTask to run one second later.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.mp3player.playmusic.R;

public class FullLoadingDialog extends Dialog {

  public FinishListener finishListener;

  /**
   * The constructor overwrites this default; it sets how many milliseconds after onCreate the
   * finish check runs.
   */
  public int autoDismissDelayMillis = 1000;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ad_full_loading_layout);
    LottieAnimationView loadingView = (LottieAnimationView) findViewById(R.id.ad_full_loading_view);
    // If starting the animation fails, the view is hidden instead of the dialog crashing.
    if (loadingView != null) {
      loadingView.setAnimation("ad_full_loading.json");
      loadingView.setVisibility(View.VISIBLE);
      try {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setEnabled(true);
        loadingView.setProgress(0.0F);
        loadingView.playAnimation();
      } catch (Exception exception) {
        loadingView.setVisibility(View.GONE);
        exception.printStackTrace();
      }
    }

    (new Handler(Looper.getMainLooper()))
      .postDelayed(
        new Runnable() {
          @Override
          public final void run() {
            // If the dialog was closed before the delay ran out, neither the listener nor the
            // dismiss runs.
            if (FullLoadingDialog.this.isShowing()) {
              if (finishListener != null) {
                finishListener.onFinish();
              }
              // Dismiss one second after the listener has been told
              FullLoadingDialog dialog = FullLoadingDialog.this;
              Handler handler = new Handler(Looper.getMainLooper());
              DismissTask task = new DismissTask(dialog);
              handler.postDelayed(task, 1000L);
            }
          }
        },
        (long) this.autoDismissDelayMillis);
  }

  public FullLoadingDialog(Context context, int autoDismissDelayMillis) {
    super(context, R.style.Ad_FullLoading_Dialog);
    // Neither the back key nor an outside touch closes the dialog, so only the timed dismiss or an
    // explicit dismiss call can.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.autoDismissDelayMillis = autoDismissDelayMillis;
  }

  @Override
  public synchronized void dismiss() {
    // Any throwable from the platform dismiss, such as one raised when the window is already gone,
    // is printed and swallowed.
    try {
      super.dismiss();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStart() {
    try{
      // A transparent background plus MATCH_PARENT (-1) width and height make the dialog cover the
      // whole window.
      getWindow().setBackgroundDrawable(new ColorDrawable(0));
      getWindow().setLayout(-1, -1);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void show() {
    super.show();
  }

  public interface FinishListener {
    void onFinish();
  }

}
