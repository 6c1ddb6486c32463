package app.player.tasks

import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shared setup of the app's list views. */
object RecyclerHelper {
    /**
     * A vertical list (unless its layout names another manager) whose rows fade in when the list
     * is laid out anew (scheduleLayoutAnimation); without [animateChanges] changed rows are not
     * animated one by one.
     */
    @JvmStatic
    fun applyDefaults(recyclerView: RecyclerView, animateChanges: Boolean) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        if (recyclerView.layoutAnimation == null) {
            val rowAnimation = LayoutAnimationController(AnimationUtils.loadAnimation(recyclerView.context, android.R.anim.fade_in))
            rowAnimation.delay = 0.1f
            recyclerView.layoutAnimation = rowAnimation
        }
        if (!animateChanges) {
            recyclerView.itemAnimator = null
        }
    }
}
