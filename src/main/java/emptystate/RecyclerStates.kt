package emptystate

import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/** The name the artist pages use for [RecyclerHelper]. */
object RecyclerStates {
    @JvmStatic
    fun setup(recyclerView: RecyclerView, fixedSize: Boolean) = RecyclerHelper.setup(recyclerView, fixedSize)
}
