/*
 * Shows a bottom sheet where the user can edit a song's title and artist before searching again.
 * The song comes from the fragment arguments under "song" and is wrapped lazily in SongInfo, which
 * supplies the starting field text. createContentView builds the binding, and onViewCreated fills
 * the fields and wires the buttons. onDestroyView then clears the binding, so code that uses it
 * must run between those two calls. Every edit to either field re-checks whether the search button
 * is enabled.
 */
package lyrics

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.SongInfoBinding

class SongInfoDialogFragment : ContentBottomSheetDialog() {
  @JvmField var binding: SongInfoBinding? = null

  /**
   * Lazy, so the arguments are read only on first access to viewModel; missing arguments or a
   * non-Song value give SongInfo a null song.
   */
  private val viewModelLazy: Lazy<SongInfo> = lazy { SongInfo(arguments?.getParcelable("song") as? Song) }

  /**
   * ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the edit fields and
   * buttons reachable.
   */
  override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

  /**
   * Views are looked up in a fixed order, and id always holds the last one tried. If btn_search is
   * absent, id is still R.id.btn_search when the chain falls through. The layout root must be a
   * NestedScrollView, or the cast throws.
   */
  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    val root = inflater.inflate(R.layout.dialog_songinfo_confrim, container, false)
    var id = R.id.btn_cancel
    val btnCancel = ViewBindings.findChildViewById<CornersButton>(root, id)
    if (btnCancel != null) {
      id = R.id.btn_search
      val btnSearch = ViewBindings.findChildViewById<CornersButton>(root, id)
      if (btnSearch != null) {
        id = R.id.edit_song_artist
        val editSongArtist = ViewBindings.findChildViewById<AppCompatEditText>(root, id)
        if (editSongArtist != null) {
          id = R.id.edit_song_title
          val editSongTitle = ViewBindings.findChildViewById<AppCompatEditText>(root, id)
          if (editSongTitle != null) {
            id = R.id.info_artist
            val infoArtist = ViewBindings.findChildViewById<TextView>(root, id)
            if (infoArtist != null) {
              id = R.id.info_title
              val infoTitle = ViewBindings.findChildViewById<TextView>(root, id)
              if (infoTitle != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(root, id)
                if (tvTitle != null) {
                  val newBinding =
                    SongInfoBinding(
                      root as NestedScrollView,
                      btnCancel,
                      btnSearch,
                      editSongArtist,
                      editSongTitle,
                      infoArtist,
                      infoTitle,
                      tvTitle
                    )
                  binding = newBinding
                  return newBinding.root
                }
              }
            }
          }
        }
      }
    }
    // id names the first required view that was not found.
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Relies on createContentView having set binding before this callback.
    with(binding!!) {
      // The text is set before the watcher is added, so filling the field does not call
      // updateConfirmState. The button keeps its layout state until the first edit.
      editSongTitle.setText(viewModel.title)
      editSongTitle.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

          override fun afterTextChanged(s: Editable?) {
            updateConfirmState()
          }
        }
      )

      editSongArtist.setText(viewModel.artist)
      editSongArtist.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

          override fun afterTextChanged(s: Editable?) {
            updateConfirmState()
          }
        }
      )

      btnCancel.setOnClickListener { dismiss() }
      // Search: the page (the parent fragment) looks lyrics up again with the edited song info.
      btnSearch.setOnClickListener(app.actions.ActionClickListener(this@SongInfoDialogFragment, 2))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the destroyed views; updateConfirmState would throw if called
    // after this point.
    binding = null
  }

  /**
   * Reading this getter first triggers the lazy SongInfo creation.
   */
  val viewModel: SongInfo
    get() = viewModelLazy.value

  // The search button is only usable while the title has non-blank text.
  private fun updateConfirmState() {
    // Trimming treats whitespace-only text as empty. For example, "  " becomes "", which disables
    // the button at alpha 0.4.
    val enable =
      !TextUtils.isEmpty(binding!!.editSongTitle.text?.trim()) && !TextUtils.isEmpty(
          binding!!.editSongTitle.text?.trim()
        )
    binding!!.btnSearch.alpha = if (enable) 1f else 0.4f
    binding!!.btnSearch.isEnabled = enable
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
