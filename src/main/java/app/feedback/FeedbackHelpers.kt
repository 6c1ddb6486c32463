package app.feedback

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import musicplayer.mp3player.playmusic.R

/** Add-photo tap: opens the image picker; the pick comes back to onActivityResult as 1002. */
class AddPhotoListener(private val fragment: FeedbackFragment) : (Context) -> Unit {
    override fun invoke(context: Context) {
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1002)
    }
}

/** Re-checks the submit button on every edit of the feedback text. */
class FeedbackTextWatcher(private val fragment: FeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = fragment.updateSubmitButton(s)
}

/** Keeps the last photo tile (the add tile while below the limit) in view as photos change. */
class PhotosObserver(private val fragment: FeedbackFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.feedback_photos) ?: return
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }
}
