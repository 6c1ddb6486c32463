package reactive.operators

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.player.tasks.FilePlayer
import java.util.concurrent.Callable

/**
 * The path of the audio file behind a file or content uri opened from another app, for FilePlayer
 * to find the song. A uri that gives no path throws UriToFileException.
 */
class FileUriCallable(private val context: Context, private val uri: Uri) : Callable<String> {

    override fun call(): String {
        val path = when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && it.moveToFirst()) it.getString(index) else null
                }
            } catch (e: Exception) {
                // A provider without a data column or without access for this app.
                null
            }
            else -> null
        }
        if (path.isNullOrEmpty()) throw FilePlayer.UriToFileException()
        return path
    }
}
