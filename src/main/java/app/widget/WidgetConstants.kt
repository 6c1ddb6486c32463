package app.widget

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

object WidgetConstants {
    /** Hands the adapter a list of its own, so later changes to the source list don't reach it. */
    @JvmField
    val LIST_MAPPER = Function<Any, List<Song>> { ArrayList(it as List<Song>) }
}
