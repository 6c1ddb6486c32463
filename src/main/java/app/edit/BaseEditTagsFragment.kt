/*
 * Supplies the shared confirm-and-save flow for tag editor screens. Subclasses report edits
 * through onEditChanged, which decides whether the confirm menu is shown. Picking confirm shows a
 * non-cancelable loading dialog held in LoadingDialogFragment.instance and then calls the
 * subclass's onConfirmSave. When saving ends, the subclass calls finishTagEdit, which dismisses
 * and clears that same dialog instance, starts a background job on success, shows a toast, logs
 * one event per changed field and closes the hosting activity.
 */
package app.edit

import app.util2.AppLogger
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.toast.ToastCompat
import app.activity.BaseFragment
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.internal.functions.Functions as Consumers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import loading.LoadingDialogFragment
import musicplayer.mp3player.playmusic.R
import audio.DialogHelper

abstract class BaseEditTagsFragment : BaseFragment() {

    /**
     * True while the last onEditChanged call found the edited object unequal to the original;
     * onEditChanged is the only place in this class that writes it.
     */
    var changed = false

    companion object {
        const val FLAG_NONE = 0
        const val DEFAULT_FLAGS = 0
        const val MODE = 0
    }

    /**
     * Inflates the confirm menu, which appears only once onEditChanged has turned the options menu
     * on.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_confirm, menu)
    }

    override fun showDiscardDialog() {
        DialogHelper.show(childFragmentManager, DiscardDialogFragment())
    }

    /**
     * On confirm, swaps in a fresh loading dialog and then starts the save. Because onConfirmSave
     * sits after the try block, it runs even when the dialog could not be shown. Returns false for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) {
            val hostActivity = activity
            val message = getString(R.string.saving_tags)
            // Replace any loading dialog still shown by a new one
            try {
                // An old instance is dismissed only while it is still attached to an activity; a
                // detached one is just replaced.
                if (LoadingDialogFragment.instance?.activity != null) {
                    LoadingDialogFragment.instance?.dismiss()
                }
                val loading = LoadingDialogFragment()
                LoadingDialogFragment.instance = loading
                loading.arguments = bundleOf(Pair("EXTRA_IS_CANCEL", false), Pair("EXTRA_MSG", message))
                // With no host activity, the instance is set but never added;
                // commitAllowingStateLoss lets the dialog be added even after the host has saved
                // its state.
                if (hostActivity != null) {
                    hostActivity.supportFragmentManager.beginTransaction()
                        .add(LoadingDialogFragment.instance!!, "LoadingDialogComponent")
                        .commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the instance after a failure means finishTagEdit later finds nothing to
                // dismiss.
                LoadingDialogFragment.instance = null
            }
            onConfirmSave()
        }

        return false
    }

    abstract fun onConfirmSave()

    /**
     * Uses equals, and two nulls count as unchanged. When original and edited compare equal,
     * changed becomes false and the options menu with its confirm item is turned off; any
     * difference turns it on.
     */
    fun onEditChanged(original: Any?, edited: Any?) {
        changed = original != edited
        setHasOptionsMenu(changed)
        updateConfirmMenu(changed)
    }

    /**
     * Dismisses the loading dialog before anything else. The change flag chooses both whether the
     * background job on edited runs and which toast is shown, while the per-field logging below
     * runs in either case.
     */
    fun finishTagEdit(change: Boolean, original: Any?, edited: Any?) {
        try {
            LoadingDialogFragment.instance?.dismissAllowingStateLoss()
            LoadingDialogFragment.instance = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val toast: ToastCompat
        if (change) {
            val callable = unnamed.DataCallable(edited, 3)
            // Runs the callable on the io scheduler and delivers on the main thread; the empty
            // consumer discards its result.
            io.reactivex.rxjava3.core.Observable.fromCallable(callable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumers.emptyConsumer(), Consumers.ON_ERROR_MISSING, Consumers.EMPTY_ACTION)
            toast = ToastCompat.b(context, R.string.tag_edit_success)
        } else {
            toast = ToastCompat.e(context, change, R.string.tag_edit_error)
        }
        toast.i()

        // Log which fields were edited
        if (original is Song && edited is Song) {
            // Both objects must share one model type, so mixed types or nulls log nothing. Each
            // differing field logs its own event: a song whose title and track both changed logs
            // Song_Title and Song_TrackOrder.
            if (original.title != edited.title) {
                AppLogger.logEvent("EditTags", "Song_Title")
            }
            if (original.artistName != edited.artistName) {
                AppLogger.logEvent("EditTags", "Song_Artist")
            }
            if (original.albumName != edited.albumName) {
                AppLogger.logEvent("EditTags", "Song_Album")
            }
            if (original.genre != edited.genre) {
                AppLogger.logEvent("EditTags", "Song_Genre")
            }
            if (original.cover != edited.cover) {
                AppLogger.logEvent("EditTags", "Song_Cover")
            }
            if (original.track != edited.track) {
                AppLogger.logEvent("EditTags", "Song_TrackOrder")
            }
        } else if (original is Artist && edited is Artist) {
            if (original.name != edited.name) {
                AppLogger.logEvent("EditTags", "Artist_Artist")
            }
            if (original.cover != edited.cover) {
                AppLogger.logEvent("EditTags", "Artist_CoverEdit")
            }
        } else if (original is Album && edited is Album) {
            if (original.name != edited.name) {
                AppLogger.logEvent("EditTags", "Album_Album")
            }
            if (original.artistName != edited.artistName) {
                AppLogger.logEvent("EditTags", "Album_Artist")
            }
            if (original.cover != edited.cover) {
                AppLogger.logEvent("EditTags", "Album_CoverEdit")
            }
        } else if (original is Genre && edited is Genre) {
            if (original.name != edited.name) {
                AppLogger.logEvent("EditTags", "Genre_Genre")
            }
            if (original.cover != edited.cover) {
                AppLogger.logEvent("EditTags", "Genre_CoverEdit")
            }
        }
        // Closes the hosting activity on both paths, after the toast and the logging.
        activity?.finish()
    }
}
