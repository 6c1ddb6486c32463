package app.sleeptimer

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.edit.EditGenreFragment
import app.listeners.DispatchCallback
import app.lyrics.BooleanErrorConsumer
import app.lyrics.LyricsFileConsumer
import app.lyrics.LyricsRepository
import app.lyrics.SaveOrDeleteTask
import app.nowplaying.NowPlayingContainerFragment
import app.permission.ImagePickerHelper
import app.queue.QueueFragment
import app.util2.AppLogger
import artist.ui.ArtistHeaderView
import audio.DialogHelper
import androidx.core.os.bundleOf
import debug.DebugDialog
import lyrics.LyricsBaseFragment
import lyrics.LyricsSearchFragment
import lyrics.SearchResultCallback
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity

/**
 * A single listener serves several screens. delegate must match the type expected by delegateType,
 * or a ClassCastException is thrown, and any value outside 0 to 6 is treated as a DebugActivity.
 */
class ClickDispatcher2(
    @JvmField val delegate: Any?,
    @JvmField val delegateType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (delegateType) {
            3 -> {
                val fragment = delegate as LyricsBaseFragment
                // This throws if the fragment's binding has already been released.
                val binding = fragment.binding!!
                val text = binding.lyricsInput.text
                val lyrics = text?.trim().toString()
                val info = fragment.songInfo
                val callback = SearchResultCallback(fragment)
                // Input that is blank after trimming skips the save, but the fragments below are
                // still closed.
                if (!TextUtils.isEmpty(lyrics)) {
                    val task = SaveOrDeleteTask(info, lyrics, 0)
                    val fromTask = io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(task)
                    val mapped = kd.w_2(fromTask, DispatchCallback(info, 1))
                    val withResult = kd.h_2(mapped, LyricsFileConsumer(callback, 1))
                    val observable = withResult.d(
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_CONSUMER,
                        BooleanErrorConsumer(callback, 1),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                    )
                    val observer = LyricsRepository.SaveObserver(info, LyricsRepository.saveMode, false)
                    observable.a(observer)
                    // The observer is added to LyricsRepository.disposables, so the save's
                    // lifetime is not tied to this fragment.
                    LyricsRepository.disposables.b(observer)
                }
                // The parent is closed only when it is a LyricsSearchFragment, and this fragment
                // is always closed.
                val searchFragment = fragment.parentFragment as? LyricsSearchFragment
                searchFragment?.dismiss()
                fragment.dismiss()
            }
            else -> {
                val activity = delegate as DebugActivity
                val supportFragmentManager = activity.supportFragmentManager
                DialogHelper.showDialog(supportFragmentManager, DebugDialog())
            }
        }
    }
}
