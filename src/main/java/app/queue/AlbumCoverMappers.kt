package app.queue

import android.content.Context
import app.disposables.DisposableOps
import app.velvetec.QueueActions
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer

/** The album more sheet's add-to-queue steps: its songs to their ids, then enqueued. */
object AlbumCoverMappers {
    @JvmField
    val QUEUE_MAPPER = DisposableOps.PLAY_MAPPER
}

/** Appends the album's song ids to the end of the play queue, under the album as their source. */
class AlbumCoverConsumer(private val context: Context, private val album: Album) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        QueueActions.addToQueue(context, ids, Pair(album.id, IdType.Album))
    }
}
