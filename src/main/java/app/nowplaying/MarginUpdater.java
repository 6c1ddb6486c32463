/*
 * A Runnable built for a NowPlayingFragment that moves the current and duration views vertically
 * by giving both the same top margin, worked out from the seek bar thumb position. Any failure,
 * including a binding that is already null, is caught and printed, and the margins stay as they
 * were.
 */
package app.nowplaying;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import appcontext.AppContextHolder;
import viewbinding.NowPlayingBinding;

public final class MarginUpdater implements Runnable {

    public final NowPlayingFragment fragment;

    public MarginUpdater(NowPlayingFragment nowPlayingFragment) {
        this.fragment = nowPlayingFragment;
    }

    @Override
    public final void run() {
        NowPlayingFragment nowPlayingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
        try {
            // Puts both views right above the seek bar thumb, 4dp away from it.
            NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
            Intrinsics.checkNotNull(nowPlayingBinding);
            float thumbLeftY = nowPlayingBinding.progress.getThumbLeftY();
            NowPlayingBinding nowPlayingBinding2 = nowPlayingFragment.binding;
            Intrinsics.checkNotNull(nowPlayingBinding2);
            // The 4 dp gap is rounded to whole pixels: at density 2.75 it is 11 + 0.5 = 11.5,
            // truncated to 11 px. With thumbLeftY at 900 and the cover layout at y 200, offset =
            // 700 - 11 = 689.
            float offset = (thumbLeftY - nowPlayingBinding2.coverLayout.getY()) - ((int) ((AppContextHolder.context.getResources().getDisplayMetrics().density * 4.0f) + 0.5f));
            NowPlayingBinding nowPlayingBinding3 = nowPlayingFragment.binding;
            Intrinsics.checkNotNull(nowPlayingBinding3);
            // Subtracting the current view's height puts its bottom edge at the offset, so a 40 px
            // view gives 689 - 40 = 649.
            float height = offset - nowPlayingBinding3.current.getHeight();
            NowPlayingBinding nowPlayingBinding4 = nowPlayingFragment.binding;
            Intrinsics.checkNotNull(nowPlayingBinding4);
            ConstraintLayout.LayoutParams params = null;
            ViewGroup.LayoutParams layoutParams = nowPlayingBinding4.current.getLayoutParams();
            // Only ConstraintLayout params are changed; any other kind of params is left alone.
            ConstraintLayout.LayoutParams params2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
            if (params2 != null) {
                // The cast drops the fraction, so 649.7 becomes a margin of 649.
                params2.topMargin = (int) height;
            }
            NowPlayingBinding nowPlayingBinding5 = nowPlayingFragment.binding;
            Intrinsics.checkNotNull(nowPlayingBinding5);
            ViewGroup.LayoutParams layoutParams2 = nowPlayingBinding5.duration.getLayoutParams();
            if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                params = (ConstraintLayout.LayoutParams) layoutParams2;
            }
            if (params != null) {
                params.topMargin = (int) height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
