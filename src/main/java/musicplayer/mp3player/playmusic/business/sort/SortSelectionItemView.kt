/*
 * A sort-option row that shows a checked or unchecked round icon and switches its name color to
 * match its selected state. Taps go to a ClickDispatcher with id 2, and each call of
 * setSelected(true) also calls the selection listener.
 */
package musicplayer.mp3player.playmusic.business.sort

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import musicplayer.mp3player.playmusic.R
import app.ringtone.ClickDispatcher

class SortSelectionItemView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private var selectedListener: (() -> Unit)? = null //排序选择回调

    /**
     * These are getters, so each read calls ContextCompat.getDrawable again instead of holding one
     * drawable.
     */
    private val selectedDrawable: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_round_checked)
    private val unSelectedDrawable: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_round_check)

    init {
        View.inflate(context, R.layout.view_sort_select_item, this)
        // A tap selects this item, which reports it to the selection listener.
        setOnClickListener(ClickDispatcher(this, 2))
    }
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The listener fires on each setSelected(true), even when the item is already selected. It
        // is null until setSelectedListener is called, so an earlier selection notifies no one.
        if (selected) {
            findViewById<ImageView>(R.id.item_icon).setImageDrawable(selectedDrawable)
            findViewById<TextView>(R.id.item_name).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            selectedListener?.invoke()
        } else {
            findViewById<TextView>(R.id.item_name).setTextColor(ContextCompat.getColor(context, R.color.txt_color_primary))
            findViewById<ImageView>(R.id.item_icon).setImageDrawable(unSelectedDrawable)
        }
    }
    fun setSelectedListener(listener: (() -> Unit)?) {
        selectedListener = listener
    }

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.item_name).text = title
    }

    companion object {
        const val NO_STATE = 0
    }
}
