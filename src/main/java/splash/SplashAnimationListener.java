/*
 * Links the splash animation to the activity's handler. At start it sets the loading bar's max to
 * 10000 and posts message 0; at end it logs and posts message 1. Both skip the message when the
 * activity has no handler.
 */
package splash;

import android.animation.Animator;
import android.os.Handler;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.ui.splash.SplashActivity;

import viewbinding.LoadingViewBinding;

public final class SplashAnimationListener implements Animator.AnimatorListener {

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        final LoadingViewBinding loadingViewBinding = activity.binding;
        if (loadingViewBinding == null) {
            // The helper throws for an uninitialized Kotlin lateinit binding, so the throw after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Progress is measured against 10000 units.
        loadingViewBinding.progressBar.setMax(10000);
        Handler handler = activity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel, so message 1 is still sent.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        Log.d("SplashActivity", "onStartAnim() SendMsg MSG_PROGRESS_END = 1");
        Handler handler = activity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
