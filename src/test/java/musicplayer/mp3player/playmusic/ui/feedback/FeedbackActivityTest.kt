/*
 * Starts the feedback screen with a tracker.log already in the backup directory, then follows one
 * submission in order. It chooses the third reason, checks that short text keeps submit off, adds
 * a photo through the picker's result, then types valid text and submits. The mail intent
 * Robolectric recorded is checked for the text, the reason tag and both attachments in order.
 */
package musicplayer.mp3player.playmusic.ui.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util2.BackupStorage
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Feedback screen: a reason, text of at least 6 characters, a picked photo and the app's log make the e-mail. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun submitSendsReasonTextAndPhotoByMail() {
        val app = RuntimeEnvironment.getApplication()
        // The log is written before the screen starts, and the mail is expected to attach it as
        // its first stream, ahead of the photo.
        File(BackupStorage.getDirectory(app), "tracker.log").apply { parentFile!!.mkdirs(); writeText("log") }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        // Runs work that setup posted to the main looper, so the lists have their adapters before
        // they are queried.
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = activity.findViewById<RecyclerView>(R.id.feedback_reasons)
        val input = activity.findViewById<EditText>(R.id.feedback_input)
        val submit = activity.findViewById<View>(R.id.feedback_submit)
        val photos = activity.findViewById<RecyclerView>(R.id.feedback_photos)
        // A RecyclerView only creates view holders during layout, so it is measured and laid out
        // here; otherwise findViewHolderForAdapterPosition returns null and the !! throws.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1000)
        // Position 2 is the third reason, and the mail's tag is later checked against
        // feedback_reason_options[2].
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // Five characters (after trimming) keep submit off.
        input.setText("  12345  ")
        // "  12345  " trims to 5 characters, one short of the 6 needed, so submit is both disabled
        // and GONE.
        assertFalse(submit.isEnabled)
        assertEquals(View.GONE, submit.visibility)

        // The add tile opens the picker; the picked file comes back as a photo tile.
        photos.measure(0, 0); photos.layout(0, 0, 1080, 200)
        // Position 0 is the add tile, so the list holds one item before the pick and two after it.
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Reading nextStartedActivityForResult consumes the recorded launch, and its intent is the
        // request that the result must answer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands a file: URI back to that same request with RESULT_OK, as a picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, photos.adapter!!.itemCount)

        // "It crashes" has 10 characters, enough to enable submit.
        input.setText("It crashes")
        assertTrue(submit.isEnabled)
        submit.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body starts with the typed text and includes "Tag : " followed by the chosen
        // reason's label.
        assertTrue(text, text.startsWith("It crashes") && text.contains("Tag : " + app.resources.getStringArray(R.array.feedback_reason_options)[2]))
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(2, streams.size)
        // The order is fixed: the log first, then the picked photo.
        assertTrue(streams[0].path!!.endsWith("/tracker.log") && streams[1].path!!.endsWith("/shot.jpg"))
        // Both attachments, including the photo that came back as a file: URI, are sent as content
        // URIs under the app's file provider authority.
        assertTrue(streams.all { it.authority == "musicplayer.mp3player.playmusic.file.provider" })
    }
}
