/*
 * Shows a lyrics-not-found panel: the constructor inflates a layout into this LinearLayout,
 * resolves its six required children into a LyricsNotFoundBinding and sends all three button
 * clicks to one optional callback along with the clicked button's ID. The callback is read at
 * click time, so setOnSearchByClickListener may be called any time after construction. The
 * container's top padding is chosen once, from the screen ratio.
 */
package musicplayer.mp3player.playmusic.ui.lyrics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import musicplayer.mp3player.playmusic.R
import app.util.ScreenUtils
import viewbinding.LyricsNotFoundBinding

class LyricsNotFoundView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    val binding: LyricsNotFoundBinding

    init {
        // Passing this as root with attachToRoot false builds the XML layout params for this
        // LinearLayout before addView attaches the root.
        val viewRoot = LayoutInflater.from(context)
            .inflate(R.layout.view_empty_not_result_lrc, this, false)

        addView(viewRoot)

        // Every child view of the layout is required.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + viewRoot.resources.getResourceName(id)
        )

        val btnAddLocal = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.btn_add_local)
            ?: throw missingView(R.id.btn_add_local)
        val btnRetry = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.btn_retry)
            ?: throw missingView(R.id.btn_retry)
        val btnSearchGoogle = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.btn_search_google)
            ?: throw missingView(R.id.btn_search_google)
        val container = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container)
            ?: throw missingView(R.id.container)
        val state = ViewBindings.findChildViewById<ImageView>(viewRoot, R.id.state)
            ?: throw missingView(R.id.state)
        val tvEmptyText = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_empty_text)
            ?: throw missingView(R.id.tv_empty_text)

        // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
        binding = LyricsNotFoundBinding(
            viewRoot as NestedScrollView,
            btnAddLocal,
            btnRetry,
            btnSearchGoogle,
            container,
            state,
            tvEmptyText
        )

        // Each button passes its own ID, so one callback can tell the three actions apart; while
        // no callback is set, clicks do nothing.
        binding.btnSearchGoogle.setOnClickListener {
            searchClickListener?.invoke(it, R.id.btn_search_google)
        }
        binding.btnAddLocal.setOnClickListener {
            searchClickListener?.invoke(it, R.id.btn_add_local)
        }
        binding.btnRetry.setOnClickListener {
            searchClickListener?.invoke(it, R.id.btn_retry)
        }

        val ratio = ScreenUtils.getScreenRatio(context)
        val paddingTop = context.resources.getDimensionPixelSize(
            when {
                ratio >= 2.0f -> R.dimen.dp_98
                ratio >= 16f / 9 -> R.dimen.dp_50
                ratio >= 4f / 3 -> R.dimen.dp_30
                else -> R.dimen.dp_20
            }
        )
        binding.container.setPaddingRelative(
            binding.container.paddingStart,
            paddingTop,
            binding.container.paddingEnd,
            binding.container.paddingBottom
        )
    }

    /**
     * This initializer runs after the init block, so a value assigned in init would be reset to
     * null here.
     */
    @JvmField var searchClickListener: ((src: View, id: Int) -> Unit)? = null
    fun setOnSearchByClickListener(click: ((view: View, id: Int) -> Unit)) {
        searchClickListener = click
    }
}
