/*
 * Publishes metadata for a changed source: only Uri sources are logged and sent to a MetaDataTask
 * on the player thread, while every source, Uri or not, reaches the manager's onMetaChange.
 */
package app.playback2

import android.net.Uri
import app.logging.Logger2
import app.logging.MediaInfoHelper
import app.logging.PlayerThread
import tasks.MetaDataTask

/**
 *  Handler for callback to publish source meta data
 */
class MetaDataChangeHandler(private val manager: PlaybackManager) : (Any?) -> Unit {

    override fun invoke(source: Any?) {
        val isUri = source is Uri

        if (isUri) {
            Logger2.log("PlaybackManager", "onMetaDataChangeWrapper  = " +
                    MediaInfoHelper.getInfo(manager.context, source))
        }

        if (isUri) {
            PlayerThread.runOnThread(MetaDataTask(manager, source as Uri))
        }

        manager.onMetaChange(source)
    }
}
