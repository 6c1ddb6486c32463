/*
 * An animator listener that clears a queue row's highlight once an animation finishes, by
 * resetting the holder's item view background.
 */
package app.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundResetListener extends AnimatorListenerAdapter {
    public final QueueAdapter.SongViewHolder holder;

    @Override
    public void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        final View view = this.holder.itemView;
        // Color int 0 has zero alpha, so the row becomes fully transparent and shows whatever lies
        // behind it.
        view.setBackgroundColor(0);
    }

    public BackgroundResetListener(QueueAdapter.SongViewHolder songViewHolder) {
        this.holder = songViewHolder;
    }
}
