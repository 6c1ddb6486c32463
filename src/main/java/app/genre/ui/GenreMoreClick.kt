package app.genre.ui

import android.view.View
import androidx.core.os.bundleOf
import app.moreactions.GenreMoreDialog
import audio.DialogHelper
import dev.android.player.framework.data.model.Genre

/** A genre row's "more" button: the genre's more sheet (play, queue, playlist, edit tags, delete). */
class GenreMoreClick(private val genre: Genre) : View.OnClickListener {
    override fun onClick(v: View) {
        val sheet = GenreMoreDialog()
        sheet.arguments = bundleOf("EXTRA_ARG_GENRE" to genre)
        DialogHelper.show(v.context, sheet)
    }
}
