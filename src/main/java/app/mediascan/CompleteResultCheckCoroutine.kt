/*
 * Keeps only the path/URI pairs whose path appears in the MediaStore audio table. It reads the
 * DATA column of every external audio row into a set, then filters the given pairs against that
 * set and keeps their order.
 */
package app.mediascan

import android.net.Uri
import android.provider.MediaStore

internal class CompleteResultCheckCoroutine(
    private val scanState: MediaScanEngine,
    private val validPairs: List<Pair<String, Uri?>>,
) {

    suspend operator fun invoke(): Collection<Pair<String, Uri?>> {
        val mediaStorePaths = mutableSetOf<String>()

        scanState.context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.DATA),
            null,
            null,
            null,
        )?.use { mediaStoreCursor ->

            while (mediaStoreCursor.moveToNext()) {

                // Rows with a null DATA value are skipped. A null cursor leaves the set empty,
                // which filters out every pair.
                mediaStoreCursor.getString(0)?.let { path ->
                    mediaStorePaths.add(path)
                }
            }
        }


        val filtered = validPairs.filter { pair ->
            pair.first in mediaStorePaths
        }

        return filtered
    }
}
