/*
 * Paints the given queue row's background with each ARGB frame of a color animator, such as the
 * flash built in startHighlight.
 */
package app.queue

import android.animation.ValueAnimator

class HighlightUpdateListener(private val holder: QueueAdapter.SongViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val color = valueAnimator.animatedValue as Int
        holder.itemView.setBackgroundColor(color)
    }
}
