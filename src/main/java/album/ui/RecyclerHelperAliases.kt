package album.ui

import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/** RecyclerHelper.setup under the name the Albums page calls it by. */
internal fun RecyclerHelper.applyDefaults(list: RecyclerView, fixedSize: Boolean) = setup(list, fixedSize)
