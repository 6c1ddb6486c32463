/*
 * On every layout change, sizes the cover as a square and moves the detail view and controller up.
 * The square is no larger than the view's shorter side, nor than the screen width minus 30 dp on
 * each side. The upward shift comes from the height that is left over around the cover.
 */
package app.nowplaying

import android.view.View
import android.view.ViewGroup
import app.util.ScreenUtils
import kotlin.math.min
import app.util2.ResultUtils

/**
 * 调整封面高度的监听类
 * @param center “Now Playing”页面的对象
 */
class CoverLayoutListener(val center: NowPlayingFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val width: Int = right - left
        val height: Int = bottom - top
        val windowWidth = ScreenUtils.getScreenWidth(view.context)

        val coverWidth = min(
            min(width, height),
            windowWidth - ResultUtils.dpToPx(30).times(2)
        )

        // Each binding!! throws if the fragment's binding is null, so this listener must only fire
        // while the now playing view exists.
        val layoutParams = center.binding!!.coverLayout.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = coverWidth
        layoutParams.height = coverWidth
        center.binding!!.coverLayout.layoutParams = layoutParams

        val onScreenHeight = (height - coverWidth) / 2
        // Example, taking dpToPx(20) as 40 px: with height 1000 and coverWidth 600, onScreenHeight
        // is 200 and (200 + 40) / 2 - 40 gives 80. Both views then move up by 80 px.
        val lyricsContainerHeightHalf =
            (onScreenHeight + ResultUtils.dpToPx(20)) / 2f - ResultUtils.dpToPx(20)
        center.binding!!.detailView.translationY =
            (-lyricsContainerHeightHalf)
        center.binding!!.controller.translationY =
            (-lyricsContainerHeightHalf)

        center.binding!!.coverLayout.clipChildren = false
    }
}
