/*
 * A Runnable that finds the queue list row at the fragment's highlightPosition and starts its
 * highlight animation if that row is a song row. It reads the fragment's binding only when it
 * runs, so it depends on the view still existing at that moment.
 */
package app.queue;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.FragmentQueueBinding;

public final class FindHolderRunnable implements Runnable {
    public final QueueFragment owner;

    @Override
    public void run() {
        final QueueFragment instance = this.owner;
        int defaultArg = QueueFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        try {
            FragmentQueueBinding binding = instance.binding;
            // A null binding throws inside the try and is caught below, so a destroyed view just
            // ends the run quietly.
            Intrinsics.checkNotNull(binding);
            // This returns null when that position is not currently laid out, and the instanceof
            // check then skips it.
            RecyclerView.ViewHolder holder = binding.recyclerview.findViewHolderForAdapterPosition(instance.highlightPosition);
            if (holder instanceof QueueAdapter.SongViewHolder) {
                Log.d(instance.TAG, "mFindHolderAnim: Runnable");
                ((QueueAdapter.SongViewHolder) holder).startHighlight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FindHolderRunnable(QueueFragment queueFragment) {
        this.owner = queueFragment;
    }
}
