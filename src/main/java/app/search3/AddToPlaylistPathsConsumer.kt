package app.search3

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.show
import app.playlist.AddToPlaylistFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * The add-to-playlist sheet for the selection's song paths (the kind 8 ActivityBoundConsumer the
 * multi-select pages subscribe, whose class was missing); it takes them under "paths", as
 * SongSelectionDialog passes them.
 */
class AddToPlaylistPathsConsumer(private val activity: FragmentActivity) : Consumer<Any> {
    override fun accept(paths: Any) {
        val fragment = AddToPlaylistFragment()
        fragment.arguments = Bundle().apply { putStringArrayList("paths", ArrayList((paths as List<*>).map { it as String })) }
        activity.supportFragmentManager.show(fragment)
    }
}
