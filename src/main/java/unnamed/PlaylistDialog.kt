package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.mp3player.playmusic.R
import util.disposable.DisposableMap

/**
 * Confirmation sheet for deleting the playlists under "EXTRA_ARG_SONGS": Delete removes them and
 * their members from the database, then closes; Cancel only closes.
 */
class PlaylistDialog : ContentBottomSheetDialog() {

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_remove_playlist, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playlists = arguments?.getParcelableArrayList<PlayList>("EXTRA_ARG_SONGS") ?: arrayListOf()
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.delete_playlist_title)
        view.findViewById<TextView>(R.id.description).text = playlists.joinToString { it.name ?: "" }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(DispatchClickListener(this, 0))
        val remove = view.findViewById<TextView>(R.id.btn_remove)
        remove.setText(R.string.menu_delete)
        remove.setOnClickListener {
            val ids = playlists.map { it.id }
            DisposableMap.add(activity, Observable.fromCallable(DataCallable(ids, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Toasts the outcome and tells the page that opened the sheet (the playlist manager) which playlists went, then ends its wait.
                .doOnNext(ResultHandler(requireActivity(), ids, 0))
                .subscribe({ deleted -> AppLogger.logEvent("More_Playlist", if (deleted == true) "CPlaylist_Delete_Success" else "CPlaylist_Delete_Failed") },
                    { it.printStackTrace() }))
            dismiss()
        }
    }
}
