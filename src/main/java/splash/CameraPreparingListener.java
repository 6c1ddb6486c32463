/*
 * Drives the terms screen through a camera preparing phase as an animation runs. On start it
 * disables and clears the frame, hides the description, shows the camera preparing text and a
 * progress bar with max 10000, then posts message 5 to the host's handler. On end it posts message
 * 1 and marks the first ad config as loaded.
 */
package splash;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import adconfig.FirstAdConfig;

import kotlin.jvm.internal.Intrinsics;
import viewbinding.FragmentTermServiceBinding;

import musicplayer.mp3player.playmusic.R;

public final class CameraPreparingListener implements Animator.AnimatorListener {

    public final TermsServiceFragment host;

    public CameraPreparingListener(TermsServiceFragment termsServiceFragment) {
        this.host = termsServiceFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The binding is read again before each use, and checkNotNull throws a
        // NullPointerException if the fragment's binding is gone.
        FragmentTermServiceBinding binding = this.host.binding;
        Intrinsics.checkNotNull(binding);
        ((FrameLayout) binding.A).setEnabled(false);
        FragmentTermServiceBinding binding2 = this.host.binding;
        Intrinsics.checkNotNull(binding2);
        TextView textView = (TextView) binding2.B;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.desc");
        textView.setVisibility(View.INVISIBLE);
        FragmentTermServiceBinding binding3 = this.host.binding;
        Intrinsics.checkNotNull(binding3);
        ((TextView) binding3.E).setText(R.string.camera_preparing);
        FragmentTermServiceBinding binding4 = this.host.binding;
        Intrinsics.checkNotNull(binding4);
        ((FrameLayout) binding4.A).setBackground(null);
        FragmentTermServiceBinding binding5 = this.host.binding;
        Intrinsics.checkNotNull(binding5);
        ((ProgressBar) binding5.D).setVisibility(View.VISIBLE);
        FragmentTermServiceBinding binding6 = this.host.binding;
        Intrinsics.checkNotNull(binding6);

        ((ProgressBar) binding6.D).setMax(10000);
        Handler handler = host.handler;
        // With no handler the message is skipped without error, yet the rest of the setup has
        // already run.
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android's Animator.cancel calls onAnimationEnd after this, so a cancelled animation
        // still posts message 1 and sets the flag.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        Handler handler = this.host.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        // This runs even when no handler exists; if the handler uses this thread, the queued
        // message is handled after this method returns and so sees the flag already set.
        FirstAdConfig.setLoaded(true);
    }
}
