package sortdialog

import android.widget.TextView
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.business.sort.SortSelectionItemView

/** The row's label, as the dialog sets it. */
var SortSelectionItemView.title: CharSequence?
    get() = findViewById<TextView>(R.id.item_name).text
    set(value) = setTitle(value)

