/*
 * Builds the content of a low-storage warning dialog from a layout and fails fast if any of its
 * five child views is missing, then shows the required space and the currently available space.
 * The available byte count is read on the IO dispatcher and written to the view on Main inside the
 * fragment's lifecycleScope. When pendingResumeCheck is true, the next onResume measures free
 * space again and either dismisses the dialog or refreshes the amount shown. createContentView
 * must assign binding before onViewCreated or refreshRemainingSize run.
 */
package app.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.listeners.BaseIconDialog
import app.util2.BackupStorage
import app.util2.StorageUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.gms.internal.ads.wd0
import dev.android.player.widget.text.CornersButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.mp3player.playmusic.R

/**
 * Dialog warning that free storage is low; shows the remaining and the
 * required space and closes itself on resume once enough space is free.
 */
class StorageLessRecommenderDialog() : BaseIconDialog() {
  /**
   * Assigned only in createContentView; the !! dereferences below throw if it is still null.
   */
  private var binding: wd0? = null
  /**
   * Public and mutable; read by onResume and reset there after each resume in which the fragment
   * is added.
   */
  var pendingResumeCheck = false
  override fun getIconRes(): Int {
    return R.mipmap.ic_warning
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.storage_less_recommender, container, false)
    // id of the first view that is missing
    var id = R.id.free
    // The id is updated before each lookup, so at the first null it still names the view that
    // failed; for example, a missing title leaves id = R.id.title for the exception.
    val free = ViewFinder.findChildViewById(view, id) as CornersButton?
    if (free != null) {
      id = R.id.remaining
      val remaining = ViewFinder.findChildViewById(view, id) as TextView?
      if (remaining != null) {
        id = R.id.required
        val required = ViewFinder.findChildViewById(view, id) as TextView?
        if (required != null) {
          id = R.id.title
          val tvTitle = ViewFinder.findChildViewById(view, id) as TextView?
          if (tvTitle != null) {
            id = R.id.tv_message
            val tvMessage = ViewFinder.findChildViewById(view, id) as TextView?
            if (tvMessage != null) {
              // The cast assumes the layout root is a LinearLayout; any other root type throws
              // ClassCastException here.
              val root = view as LinearLayout
              binding = wd0(
                root, free, remaining,
                required, tvTitle, tvMessage
              )
              return root
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName gives the full resource name
    // for the message.
    val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name")
  }

  fun refreshRemainingSize() {
    lifecycleScope.launch(Dispatchers.Main) {
      // The storage query runs off the main thread; the text update after it runs on Main and is
      // cancelled with the lifecycle scope.
      val remainingBytes = withContext(Dispatchers.IO) {
        StorageUtils.getAvailableBytes()
      }

      (binding!!.B as TextView).text = getString(R.string.remaining_x, BackupStorage.formatSize(remainingBytes))
    }
  }

  override fun onResume() {
    super.onResume()
    // This early return also skips the reset below, so the flag stays set for a later resume.
    if (!isAdded) return
    if (pendingResumeCheck) {
      lifecycleScope.launch(Dispatchers.Main) {
        // The comparison is strictly greater-than, so exactly the threshold in free bytes still
        // counts as not enough.
        val isEnough = withContext(Dispatchers.IO) {
          // at least 80 MB must be free
          StorageUtils.getAvailableBytes() > 83886080L
        }
        if (isEnough) {
          dismiss()
        } else {
          // Still short of space: the dialog stays open and only the remaining-space text is
          // updated.
          refreshRemainingSize()
        }
      }
    }
    // Cleared right after the launch, without waiting for its result, so later resumes skip the
    // check until the flag is set again.
    pendingResumeCheck = false
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!!.A as CornersButton).setOnClickListener(ActionClickListener(this, 0))
    (binding!!.C as TextView).text =
      getString(R.string.free_space_needed, BackupStorage.formatSize(83886080L))
    // Initial fill of the remaining space; the required-space text above is a fixed value.
    refreshRemainingSize()
  }

  companion object {
    const val ZERO_INDEX = 0
  }
}
