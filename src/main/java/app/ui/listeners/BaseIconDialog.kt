/*
 * Base for bottom-sheet dialogs with an icon on top. It inflates a fixed container layout, binds
 * its five child views by hand, and places the subclass's content view in the content container.
 * It then sets the icon, clips its container to an outline, and sets up the close button. Each
 * lookup first records the id it is about to search, so a missing view makes the exception name
 * exactly that resource. The binding is held only from a successful onCreateView until
 * onDestroyView.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import musicplayer.mp3player.playmusic.R
import app.ui.holder2.IconDialogBinding
import app.util2.CircleOutlineProvider

abstract class BaseIconDialog : BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only when all five views are found. The !! uses below rely on it having just been
     * assigned.
     */
    private var binding: IconDialogBinding? = null

    /**
     * Drawable resource placed into the icon view.
     */
    abstract fun getIconRes(): Int

    /** Whether the close button shows; only BatteryDialogFragment says yes. */
    open fun shouldShowClose(): Boolean {
        return false
    }

    /**
     * The returned view is added to the content container afterwards, so it must not already have
     * a parent.
     */
    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(
            R.layout.dialog_base_top_icon_container,
            container,
            false,
        )

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.close
        val close = ViewBindings.findChildViewById<ImageView>(root, R.id.close)
        // Each nested step sets missingId before its lookup, so on failure the last id assigned is
        // the one not found. For example, if close and content_container are found but the icon is
        // absent, missingId stays at icon.
        if (close != null) {
            missingId = R.id.content_container
            val contentContainer =
                ViewBindings.findChildViewById<FrameLayout>(root, R.id.content_container)
            if (contentContainer != null) {
                // The icon id comes from musicplayer.mp3player.playmusic.R, so it must match the id the layout
                // uses.
                missingId = musicplayer.mp3player.playmusic.R.id.icon
                val icon =
                    ViewBindings.findChildViewById<ShapeableImageView>(root, musicplayer.mp3player.playmusic.R.id.icon)
                if (icon != null) {
                    missingId = R.id.icon_container
                    val iconContainer =
                        ViewBindings.findChildViewById<FrameLayout>(root, R.id.icon_container)
                    if (iconContainer != null) {
                        missingId = R.id.radius_container
                        val radiusContainer =
                            ViewBindings.findChildViewById<LinearLayout>(root, R.id.radius_container)
                        if (radiusContainer != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // RelativeLayout.
                            binding = IconDialogBinding(
                                root as RelativeLayout,
                                close,
                                contentContainer,
                                icon,
                                iconContainer,
                                radiusContainer,
                            )
                            val contentView = createContentView(inflater, contentContainer, savedInstanceState)

                            val params = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )

                            // Added at full width and wrapped height; these params replace any the
                            // content view carried.
                            binding!!.contentContainer.addView(contentView, params)

                            binding!!.close.apply {
                                // GONE rather than INVISIBLE, so the button takes no space unless
                                // a subclass opts in through shouldShowClose.
                                visibility = if (shouldShowClose()) View.VISIBLE else View.GONE
                                setOnClickListener(ClickListener(this@BaseIconDialog, 0))
                            }

                            binding!!.icon.setImageResource(getIconRes())
                            binding!!.iconContainer.apply {
                                // The icon container, and the icon inside it, are clipped to the
                                // outline that CircleOutlineProvider supplies.
                                outlineProvider = CircleOutlineProvider()
                                clipToOutline = true
                            }
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. getResourceName turns the recorded id into its resource
        // name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    open fun onContentViewReady(view: View) {
    }

    override fun onDestroyView() {
        // Dropped before super, so the binding does not keep the destroyed view hierarchy
        // reachable.
        binding = null
        super.onDestroyView()
    }
}
