/*
 * Base for plain bottom-sheet dialogs. It inflates a FrameLayout root and adds the subclass's
 * content view at full width and wrapped height. After the base setup it gives the root a
 * colorSecondary background with rounded top corners. The root reference is kept only until the
 * view is destroyed.
 */
package app.ui.listeners

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.util.Objects
import musicplayer.mp3player.playmusic.R

abstract class ContentBottomSheetDialog : BaseBottomSheetDialog() {

    // The inflated root doubles as the container for the content view
    private var rootLayout: FrameLayout? = null

    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val root = inflater.inflate(
            R.layout.dialog_base_bottom_translucent,
            container,
            false,
        )

        // Fails with the message rootView if inflation gave null. The cast below throws if the
        // root is not a FrameLayout.
        Objects.requireNonNull(root, "rootView")
        rootLayout = root as FrameLayout

        // The fragment's container, not rootLayout, is passed as the parent. The view is added to
        // rootLayout just below.
        val contentView = createContentView(inflater, container)

        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        rootLayout!!.addView(contentView, params)

        return rootLayout!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts 20dp to pixels for this screen. For example, at density 2.0 this gives 40px.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.resources.displayMetrics)
        val background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(view.context, R.color.colorSecondary))
            // Each corner takes an x and a y radius, so there are eight values: the two top
            // corners are rounded and the bottom two are square.
            cornerRadii = floatArrayOf(
                radius, radius, // top-left
                radius, radius, // top-right
                0f, 0f,                   // bottom-right (square)
                0f, 0f,                   // bottom-left (square)
            )
        }
        view.background = background
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the root is not held past the view's lifetime.
        rootLayout = null
    }
}
