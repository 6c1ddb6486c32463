/*
 * Routes each click to one of several screen actions, chosen by the integer delegateType fixed at
 * construction, while delegate holds the object that action works on and is cast to the type its
 * branch expects. Values 0 to 6 have their own branches and any other value falls into the debug
 * branch. Depending on the branch, a click logs an analytics event, starts an activity, shows a
 * dialog, switches a pager page or saves typed lyrics through an RxJava chain before closing the
 * lyrics screens.
 */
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
import app.playlist.RemovePlaylistDialogFragment
import app.queue.QueueFragment
import app.util2.AppLogger
import artist.ui.ArtistHeaderView
import audio.DialogHelper
import androidx.core.os.bundleOf
import app.sleeptimer.SleepTimerSettingDialog as SleepTimerDialog
import debug.DebugDialog
import lyrics.LyricsBaseFragment
import lyrics.LyricsSearchFragment
import lyrics.SearchResultCallback
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity

/**
 * The pair must match: a delegate of the wrong type for its delegateType fails with
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
class ClickDispatcher2(
    @JvmField val delegate: Any?,
    @JvmField val delegateType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (delegateType) {
            0 -> {
                val dialog = delegate as SleepTimerResetDialog
                AppLogger.logEvent("SleepTimer", "Timer_Reset")
                // dismiss runs before the fragment manager is looked up, and no new dialog is shown
                // once the dialog has no activity.
                dialog.dismiss()
                val manager = dialog.activity?.supportFragmentManager
                if (manager != null) {
                    val timerDialog = SleepTimerDialog()
                    // The new setting dialog gets IS_RESET set to true in its arguments bundle.
                    timerDialog.arguments = bundleOf(Pair("IS_RESET", true))
                    DialogHelper.showDialog(manager, timerDialog)
                }
            }
            1 -> {
                val fragment: Fragment = delegate as EditGenreFragment
                val activity = fragment.activity
                // The picker gets no second argument, and its result goes to a DispatchCallback
                // holding the fragment with code 4.
                ImagePickerHelper(activity, null).launchPicker(DispatchCallback(fragment, 4))
            }
            2 -> {
                val header: LinearLayout = delegate as ArtistHeaderView
                val intent = Intent(header.context, ManagerActivity::class.java)
                // ArgSourceType 2 goes to ManagerActivity as an extra, and the event is logged
                // only after startActivity returns.
                intent.putExtra("ArgSourceType", 2)
                header.context.startActivity(intent)
                AppLogger.logEvent("Library", "Artists_Multiselect")
            }
            3 -> {
                val fragment = delegate as LyricsBaseFragment
                // The !! throws NullPointerException if the fragment's binding is already gone.
                val binding = fragment.binding!!
                val text = binding.lyricsInput.text
                // Trimming makes whitespace-only input count as empty, so it skips the save below.
                val lyrics = text?.trim().toString()
                val info = fragment.songInfo
                val callback = SearchResultCallback(fragment)
                // Only non-empty lyrics are saved, but both fragments are dismissed in either
                // case.
                if (!TextUtils.isEmpty(lyrics)) {
                    val task = SaveOrDeleteTask(info, lyrics, 0)
                    // The callable runs the save task and its result is mapped, handed to
                    // LyricsFileConsumer on each value, and any error is routed to
                    // BooleanErrorConsumer; the other three hooks are no-ops.
                    val fromTask = io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(task)
                    val mapped = fromTask.map(DispatchCallback(info, 1))
                    val withResult = mapped.doOnNext(LyricsFileConsumer(callback, 1))
                    val observable = io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(withResult,
                        io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                        BooleanErrorConsumer(callback, 1),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                    )
                    val observer = LyricsRepository.SaveObserver(info, LyricsRepository.saveMode, false)
                    observable.subscribe(observer)
                    // The observer is added to the shared disposables container, so the
                    // subscription stays tracked after both fragments are dismissed below.
                    LyricsRepository.disposables.add(observer)
                }
                // A safe cast, so the parent is dismissed only when it is a LyricsSearchFragment.
                val searchFragment = fragment.parentFragment as? LyricsSearchFragment
                searchFragment?.dismiss()
                fragment.dismiss()
            }
            4 -> {
                val dialog = delegate as RemovePlaylistDialogFragment
                dialog.dismiss()
            }
            5 -> {
                val fragment: Fragment = delegate as QueueFragment
                // A hard cast: a QueueFragment hosted anywhere but a NowPlayingContainerFragment
                // throws here, and a null binding throws at the next line.
                val container = fragment.parentFragment as NowPlayingContainerFragment
                val binding = container.binding!!
                binding.viewPager.currentItem = 1
            }
            6 -> {
                val activity = delegate as ScanMusicActivity
                // The launch passes no options.
                activity.folderPickerLauncher.launch(Intent(activity, ScanFolderActivity::class.java), null)
                AppLogger.logEvent("Scan", "SelectFolders")
            }
            else -> {
                // Reached by every delegateType other than 0 to 6, negative values included.
                val activity = delegate as DebugActivity
                val supportFragmentManager = activity.supportFragmentManager
                DialogHelper.showDialog(supportFragmentManager, DebugDialog())
            }
        }
    }
}
