package musicplayer.mp3player.playmusic.config

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The app's FileProvider: hands songs and logs to other apps as content:// uris.
 */
class ShareProvider : FileProvider() {
    companion object {
        const val AUTHORITY = "musicplayer.mp3player.playmusic.file.provider"

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, AUTHORITY, file)

        @JvmStatic
        fun getShareUri(context: Context, file: File): Uri = getUriForFile(context, file)
    }
}
