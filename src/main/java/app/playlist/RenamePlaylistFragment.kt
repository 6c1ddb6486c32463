/*
 * Bottom sheet for renaming a playlist, reusing the create-playlist binding with its title and
 * confirm button relabelled. onCreate starts a load from bw0.j on the io scheduler and delivers
 * the mapped result to SwitchingCallback on the main thread, with errors ignored. onViewCreated
 * prefills the current name, wires a text watcher to updateSaveButton and posts focusRunnable
 * after 200 ms. onDestroyView removes that runnable before dropping the binding.
 */
package app.playlist

import app.events.SwitchingCallback
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.actions.ActionClickListener
import unnamed.ActionClickListener as ViewClickListener
import app.adapter.BinaryImageAdapter
import lyrics.ActionRunnable
import app.events.ErrorIgnoringConsumer
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler
import viewbinding.CreatePlaylistDialogBinding

class RenamePlaylistFragment : ContentBottomSheetDialog() {

  @JvmField var binding: CreatePlaylistDialogBinding? = null

  @JvmField val names: MutableList<String> = ArrayList()

  /**
   * Read once; null when EXTRA_PLAYLIST is absent, which leaves the edit field empty.
   */
  @JvmField val playlistLazy = lazy { arguments?.getParcelable<PlayList>("EXTRA_PLAYLIST") }

  val focusRunnable: Runnable = ActionRunnable(this, 1)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // first(emptyList()) makes an empty source emit an empty list instead of failing.
    bw0.j(requireContext())
      .first(emptyList())
      .map(BinaryImageAdapter.BINARY_IMAGE_10)
      .subscribeOn(ComputationScheduler.io())
      .observeOn(UiSchedulers.mainThread())
      .subscribe(ConsumerSingleObserver(SwitchingCallback(this, 8), ErrorIgnoringConsumer.IGNORE))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The posted runnable must be removed before binding is cleared, because editView is reached
    // through the binding.
    binding!!.editView.removeCallbacks(focusRunnable)
    binding = null
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = CreatePlaylistDialogBinding.inflate(getLayoutInflater())
    return binding!!.rootView
  }

  fun updateSaveButton(text: Editable?) {
    // Null, empty and whitespace-only text disable the button. Example: two spaces trim to empty,
    // giving a disabled button at alpha 0.2.
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
      binding!!.btnCreate.isEnabled = false
      binding!!.btnCreate.alpha = 0.2f
    } else {
      binding!!.btnCreate.isEnabled = true
      binding!!.btnCreate.alpha = 1f
    }
    updateCounter(text)
  }

  fun updateCounter(text: Editable?) {
    val count = text?.length ?: 0
    // Shows the raw, untrimmed length against 40. Example: abc gives 3/40, and null gives 0/40.
    binding!!.editCountView.text = String.format("%d/%d", count, 40)
    // Every counter update hides the tips view while keeping its space in the layout.
    binding!!.existTipsView.visibility = View.INVISIBLE
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.titleView.setText(R.string.rename)
    binding!!.btnCancel.setOnClickListener(ViewClickListener(this, 8))
    binding!!.btnCreate.setOnClickListener(ActionClickListener(this, 3))
    binding!!.btnCreate.setText(R.string.rename)

    // The button starts disabled. The watcher is attached only after the name is set, so the
    // prefilled name does not re-enable the button until the first edit.
    updateSaveButton(null)
    binding!!.editView.setText(
      playlistLazy.value?.name?.let { SpannableStringBuilder(it) }
    )
    // Places the cursor after the prefilled name.
    binding!!.editView.setSelection(binding!!.editView.text.length)
    // The counter reflects the prefilled name; example: Road Trip shows 9/40.
    updateCounter(binding!!.editView.text)
    binding!!.editView.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        updateSaveButton(s)
      }
    })
    // The runnable is posted with a 200 ms delay and removed again in onDestroyView.
    binding!!.editView.postDelayed(focusRunnable, 200)

    AppLogger.logEvent("More_Playlist", "CPlaylist_Rename")
  }

  /**
   * Resizes the window for the keyboard and asks for the keyboard to be shown when the sheet
   * opens.
   */
  override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
  companion object {
    const val NO_FLAGS = 0
    const val DEFAULT_FLAGS = 0
  }
}
