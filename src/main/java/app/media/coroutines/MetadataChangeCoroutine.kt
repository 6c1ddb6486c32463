/*
 * Logs the media ID parsed from the metadata, then passes the metadata and URI on to
 * service.onMetadataChanged.
 */
package app.media.coroutines

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import app.logging.Logger2

class MetadataChangeCoroutine(
    private val metadata: MediaMetadataCompat?,
    private val service: MediaServiceBase,
    private val uri: Uri
) {

    operator fun invoke() {
        try {
            // A null metadata or a non-numeric media ID throws here. The exception is only
            // printed, so the log line is skipped but the call below still runs.
            val mediaMetaDataId =
                java.lang.Long.parseLong(metadata!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
            Logger2.log("MediaMusicService", "MediaMusicService onMediaMetaDataChangeWrapper Metadata Id = $mediaMetaDataId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        service.onMetadataChanged(metadata, uri)
    }
}
