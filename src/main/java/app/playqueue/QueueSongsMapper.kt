package app.playqueue

import app.library.DataManager
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** Queue ids to their songs, in queue order; ids with no song in the library are left out. */
class QueueSongsMapper : Function<LongArray, List<Song>> {
    override fun apply(ids: LongArray): List<Song> {
        val byId = DataManager.InstanceHolder.INSTANCE.loadSongsNow().associateBy { it.id }
        val songs = ArrayList<Song>(ids.size)
        for (id in ids) {
            byId[id]?.let { songs.add(it) }
        }
        return songs
    }

    companion object {
        @JvmField
        val INSTANCE = QueueSongsMapper()
    }
}
