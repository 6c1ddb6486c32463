package app.genre.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import musicplayer.mp3player.playmusic.R
import viewbinding.SimpleItemBinding

/** Header of the Genres list: how many genres there are, and the multi-select button. */
class GenreCountHeader(context: Context) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.simple_item, this)
    }

    val binding: SimpleItemBinding by lazy { GenreHolderFactory(this).invoke() }

    fun setCount(count: Int) {
        binding.titleView.text = resources.getQuantityString(R.plurals.genres, count, count)
    }
}
