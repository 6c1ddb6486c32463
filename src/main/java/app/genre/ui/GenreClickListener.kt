/*
 * Handles a tap on one genre row. It reads the genre at a fixed adapter position and logs the
 * click. Inside the main activity it shows that genre's detail fragment; otherwise it launches a
 * separate detail activity.
 */
package app.genre.ui

import android.app.Activity
import android.view.View
import app.util2.AppLogger
import app.nav.Navigator as FragmentNavigator
import dev.android.player.framework.data.model.Genre
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.main.MainActivity

class GenreClickListener(val mAdapter: GenreAdapter, val mPosition: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast requires the clicked view's context to be the hosting Activity itself.
        val activity = view.context as Activity
        val genre = mAdapter.getItem(mPosition) as Genre
        AppLogger.recordLog("流派界面")
        if (activity is MainActivity) {
            FragmentNavigator.showFragment(activity, GenreDetailFragment.GenreDetailFactory.newInstance(genre.id), false)
        } else {
            DetailContainerActivity.launch(activity, 4, genre.id)
        }
        AppLogger.logEvent("Library", "Genres_Click")
    }
}
