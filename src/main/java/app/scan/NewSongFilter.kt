/*
 * Keeps songs added after a given cutoff, while raising a shared LongRef to the largest dateAdded
 * it sees.
 */
package app.scan

import dev.android.player.framework.data.model.Song
import java.util.function.Predicate
import kotlin.jvm.internal.Ref

/**
 * 过滤一下最新的数据
 */
class NewSongFilter(private val time: Ref.LongRef, private val lastTime: Long): Predicate<Song> {
    override fun test(song: Song): Boolean {
        time.element = time.element.coerceAtLeast(song.dateAdded.toLong())
        return song.dateAdded > lastTime
    }

}
