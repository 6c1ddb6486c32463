package app.player.tasks

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Set-up shared by the library's list pages. */
object RecyclerHelper {

    /** A vertical list (unless a layout manager is set already); fixedSize as setHasFixedSize. */
    @JvmStatic
    fun setup(list: RecyclerView, fixedSize: Boolean) {
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
        }
        list.setHasFixedSize(fixedSize)
    }

    /**
     * Gives the list its entrance animation (rows fade in sliding down, 45 ms apart), which
     * scheduleLayoutAnimation replays; playNow plays it on the next layout.
     */
    @JvmStatic
    fun applyEntrance(list: RecyclerView, playNow: Boolean) {
        val rows = AnimationSet(true).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.2f, Animation.RELATIVE_TO_SELF, 0f))
        }
        list.layoutAnimation = LayoutAnimationController(rows, 0.15f)
        if (playNow) {
            list.scheduleLayoutAnimation()
        }
    }
}
