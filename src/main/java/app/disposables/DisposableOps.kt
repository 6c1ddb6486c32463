package app.disposables

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** The list steps the more sheets map their loaded songs through. */
object DisposableOps {
    /** Songs to their ids, in order: the ids the sheet plays. */
    @JvmField
    val PLAY_MAPPER = Function<List<Song>, List<Long>> { songs -> songs.map { it.id } }

    /** Songs to their ids, for play next. */
    @JvmField
    val ENQUEUE_IDS = PLAY_MAPPER

    /** Songs to their ids, for play next (artist sheet). */
    @JvmField
    val PLAY_NEXT_MAPPER = PLAY_MAPPER

    /** Songs to their file paths, for add to playlist. */
    @JvmField
    val SONG_LIST_MAPPER = Function<List<Song>, List<String>> { songs -> songs.map { it.path } }
}
