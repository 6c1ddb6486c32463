/*
 * Opens the create-playlist fragment from any clicked view whose context is an AppCompatActivity,
 * passing it an empty list.
 */
package app.playlist

import android.view.View
import androidx.appcompat.app.AppCompatActivity

object AddTracksClickListener : View.OnClickListener {
 override fun onClick(v: View) {
  val activity = v.context as AppCompatActivity
  val playlists = emptyList<String>()
  CreatePlaylistFragment.show(activity.supportFragmentManager, playlists)
 }
}
