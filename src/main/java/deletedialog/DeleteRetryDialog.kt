/*
 * Shows a warning-icon sheet built on BaseIconDialog. createContentView supplies the layout,
 * onViewCreated fills its message with a count of the songs and wires its two buttons, and
 * getIconRes picks the icon. Launcher.show sets songs and callback on a new instance before
 * handing it to DialogHelper, so both are in place when onViewCreated and onCancel read them.
 */
package deletedialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.click.ActionClickListener
import app.click.DeleteCallback
import app.ui.QueueActionListener
import app.ui.listeners.BaseIconDialog
import audio.DialogHelper
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R

/**
 * The sheet a partly failed delete shows (written from its caller, the delete presenter's result):
 * it says how many songs could not be deleted and offers to grant access and try them again.
 */
class DeleteRetryDialog : BaseIconDialog() {

    var songs: List<Song> = emptyList()

    var callback: DeleteCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delete_songs_no_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so three songs give the plural wording with 3 in it.
        view.findViewById<TextView>(R.id.message).text =
            resources.getQuantityString(R.plurals.NNNtracks_not_deleted, songs.size, songs.size)
        val retry = view.findViewById<TextView>(R.id.btn_access)
        retry.setText(R.string.delete_retry)
        retry.setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(QueueActionListener(this, 1))
    }

    override fun getIconRes(): Int = R.mipmap.ic_warning

    /**
     * Cancelling still reports the flow as finished to the callback, and nothing is reported when
     * no callback was given.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onFinished()
        super.onCancel(dialog)
    }

    companion object Launcher {
        const val REQUEST_CODE = 0

        fun show(activity: AppCompatActivity, songs: List<Song>, callback: DeleteCallback?) {
            val dialog = DeleteRetryDialog()
            dialog.songs = songs
            dialog.callback = callback
            DialogHelper.showDialog(activity, dialog)
        }
    }
}
