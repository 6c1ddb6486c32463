/*
 * Runs as one suspend call in a fixed order: prepare the service for the uri, copy the browse
 * tree's fields into one metadata record, then pass that same record to the session and the
 * service.
 */
package app.media.coroutines

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat

/**
 * Reads the metadata of the track at [uri] into the browse tree, publishes it on the media
 * session and hands it to [MediaServiceBase.onMetadataChange].
 */
class LoadUriTask(private val service: MediaServiceBase, private val uri: Uri) {
    suspend operator fun invoke() {
        // This must run first, because every field below is read from browseTree after it returns.
        service.prepareUri(uri)
        val tree = service.browseTree
        // The media id is the tree's id as text, and the uri is also stored under its own key.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, tree.id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, tree.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, tree.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, tree.albumName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, tree.albumArtist)
            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, tree.genre)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, tree.duration)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, tree.artwork)
            .build()
        service.session.setMetadata(metadata)
        // This comes after setMetadata, so the session already holds this metadata when the
        // service reacts.
        service.onMetadataChange(metadata, uri)
    }
}
