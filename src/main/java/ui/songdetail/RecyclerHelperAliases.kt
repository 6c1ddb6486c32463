package ui.songdetail

import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/** RecyclerHelper.setup under the name the Songs page calls it by. */
internal fun RecyclerHelper.attach(list: RecyclerView, fixedSize: Boolean) = setup(list, fixedSize)
