package app.playlist

import android.view.View

/**
 * Kind 4 of app.sleeptimer.ClickDispatcher2, moved out of it so RemovePlaylistDialogFragment does
 * not wait for the other screens ClickDispatcher2 serves: Cancel closes the sheet.
 */
class RemoveCancelClick(private val delegate: RemovePlaylistDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
                val dialog = delegate as RemovePlaylistDialogFragment
                dialog.dismiss()
    }
}
