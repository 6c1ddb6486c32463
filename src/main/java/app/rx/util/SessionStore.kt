package app.rx.util

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder
import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

/**
 * The saved sort orders of the song, album and artist lists, one encoded SortStatus per key
 * (All_Song, All_Album, All_Artist, Album_Song, Artist_Song, Folder_Song, Genre_Song and
 * PlayList(id)). The Save*Sort tasks write them through [publish].
 */
object SessionStore {
    private var prefs: SharedPreferences? = null

    @JvmStatic
    @Synchronized
    fun preferences(): SharedPreferences = prefs ?: PrefsWrapper(
        AppContextHolder.getContext().getSharedPreferences("sort_status", Context.MODE_PRIVATE)
    ).also { prefs = it }

    /** "key,order", for example "title,1". */
    @JvmStatic
    fun encodeStatus(status: SortStatus): String = status.key + "," + status.order

    @JvmStatic
    fun decodeStatus(value: String?, default: SortStatus): SortStatus {
        val parts = value?.split(",") ?: return default
        val order = parts.getOrNull(1)?.toIntOrNull() ?: return default
        return SortStatus(parts[0], order)
    }

    private fun read(key: String, default: SortStatus) = decodeStatus(preferences().getString(key, null), default)

    @JvmStatic fun getAllSongSort() = read("All_Song", SortStatus("title", 1))
    @JvmStatic fun getAlbumSort() = read("All_Album", SortStatus("name", 1))
    @JvmStatic fun artistSort() = read("All_Artist", SortStatus("name", 1))
    @JvmStatic fun getAlbumSongSort() = read("Album_Song", SortStatus("track", 1))
    @JvmStatic fun getArtistSongSort() = read("Artist_Song", SortStatus("title", 1))
    @JvmStatic fun getFolderSongSort() = read("Folder_Song", SortStatus("title", 1))
    @JvmStatic fun getGenreSongSort() = read("Genre_Song", SortStatus("title", 1))
    @JvmStatic fun getPlaylistSort(playlistId: Long) = read(String.format("PlayList(%d)", playlistId), SortStatus("order", -1))

    // The names the callers use for the same lists.
    @JvmStatic fun getSortStatus() = getAllSongSort()
    @JvmStatic fun getSongSortStatus() = getAllSongSort()
    @JvmStatic fun getSortStatuses() = getAllSongSort()
    @JvmStatic fun getAlbumSortStatus() = getAlbumSort()
    @JvmStatic fun getDirectorySortStatus() = read("All_Folder", SortStatus("name", 1))
    @JvmStatic fun songSort() = getArtistSongSort()
    @JvmStatic fun getPlaylistSongSort(playlistId: Long) = getPlaylistSort(playlistId)

    /**
     * Runs a save task (one of the Save*Sort classes) at once, so the reload that follows reads the
     * new sort; its apply() writes the file in the background.
     */
    @JvmStatic
    fun publish(task: Function0<Unit>) {
        task.invoke()
    }

    @JvmStatic fun post(task: Function0<Unit>) = publish(task)
    @JvmStatic fun edit(task: Function0<Unit>) = publish(task)
    @JvmStatic fun update(task: Function0<Unit>) = publish(task)
}
