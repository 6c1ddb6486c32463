package app.moreactions

import android.content.Context
import app.velvetec.QueueActions
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList

/** Play next for the playlist more sheet (kind 0): the ids go right after the current track. */
class PlayNextConsumer(private val context: Context, private val playlist: PlayList, private val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<List<Long>> {
    override fun accept(ids: List<Long>) = QueueActions.playNext(context, ids, Pair(playlist.id, IdType.Playlist))
}

/** Add to queue for the playlist more sheet: the ids go to the end of the play queue. */
class AddToQueueConsumer(private val context: Context, private val playlist: PlayList) :
    io.reactivex.rxjava3.functions.Consumer<List<Long>> {
    override fun accept(ids: List<Long>) = QueueActions.addToQueue(context, ids, Pair(playlist.id, IdType.Playlist))
}
