/*
 * Shows a bottom sheet of actions for one folder, read lazily from the dialog arguments, and turns
 * each tapped action into an RxJava chain whose result goes to an action-specific consumer.
 * createContentView fills binding13, onViewCreated wires the action items to onClick and fills the
 * header, and onDestroyView clears the binding again. onClick starts at most one chain per tap,
 * passes its subscription to bindToFragment with this dialog, and then dismisses the sheet
 * whatever was tapped.
 */
package app.moreactions

import actions.HideFolderCallable
import app.lyrics.EventConsumer as PlayNextConsumer
import adapter.BaseListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import app.config.TaskCallable as PlayNextCallable
import com.google.android.gms.internal.ads.wm0
import com.google.android.material.imageview.ShapeableImageView
import app.playback.ActionHandler
import app.config.TaskCallable as FolderSongsCallable
import app.playback.DataMappers
import app.moreactions.SheetSongsCallable as FolderPlaylistCallable
import app.moreactions.SheetSongsCallable as FolderQueueCallable
import dev.android.player.framework.data.model.Directory
import app.velvetec.protect as bindToFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import java.lang.ref.WeakReference
import mappers.QueueMapper
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.MoreActionItem
import app.moreactions.FolderAddToQueueConsumer as AddToQueueConsumer
import app.moreactions.FolderDeleteCallable as DeleteFolderCallable
import app.playlist.AddToPlaylistConsumer
import app.events.ScanFunction
import rxfunctions.PlayMapper
import app.disposables.DisposableOps
import unnamed.LogHelper
import viewbinding.ExtendedMoreActionsBinding

class FolderMoreDialog : ContentBottomSheetDialog(), View.OnClickListener {

  /**
   * Read from "extra_arg_dir" on first access and then cached; when null, every action only
   * dismisses, though Hide still logs its event first.
   */
  val directoryArg: Directory? by lazy { arguments?.getParcelable<Directory>("extra_arg_dir") }

  /**
   * Set only by createContentView and cleared in onDestroyView, so the !! reads in onViewCreated
   * depend on that order.
   */
  var binding13: ExtendedMoreActionsBinding? = null

  var listenerRef: WeakReference<BaseListAdapter<Directory>>? = null

  /**
   * All children are looked up before the root is cast, and the inflated root must be a
   * LinearLayout or the cast throws ClassCastException.
   */
  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    val view = inflater.inflate(R.layout.dialog_folder_more, container, false)
    // Every child view is required; the first missing one aborts with its resource name.
    val addToPlaylist = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_add_to_playlist)
      ?: throw missingView(view, R.id.action_more_add_to_playlist)
    val addToQueue = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_add_to_queue)
      ?: throw missingView(view, R.id.action_more_add_to_queue)
    val delete = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_delete)
      ?: throw missingView(view, R.id.action_more_delete)
    val hide = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_hide)
      ?: throw missingView(view, R.id.action_more_hide)
    val play = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_play)
      ?: throw missingView(view, R.id.action_more_play)
    val playNext = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_play_next)
      ?: throw missingView(view, R.id.action_more_play_next)
    val actionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
      ?: throw missingView(view, R.id.container)
    val count = ViewBindings.findChildViewById<TextView>(view, R.id.count)
      ?: throw missingView(view, R.id.count)
    val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cover)
      ?: throw missingView(view, R.id.cover)
    val paths = ViewBindings.findChildViewById<TextView>(view, R.id.paths)
      ?: throw missingView(view, R.id.paths)
    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
      ?: throw missingView(view, R.id.title)
    val root = view as LinearLayout
    binding13 = ExtendedMoreActionsBinding(root, addToPlaylist, addToQueue, delete, hide, play, playNext,
      actionsContainer, count, cover, paths, title)
    return root
  }

  /**
   * The message carries the full name from Resources.getResourceName, so a missing R.id.cover ends
   * in "<package>:id/cover".
   */
  private fun missingView(view: View, viewId: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))

  /**
   * A null or unmatched id skips every branch but still reaches dismiss. Play and Play Next build
   * the same TaskCallable with (directory, 1), and Add to Playlist and Add to Queue both build
   * SheetSongsCallable with (directory, 0); each pair differs only in what is passed to i and in
   * the consumer.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.action_more_play -> {
        directoryArg?.let { directory ->
          if (activity is AppCompatActivity) {
            // ObservableFromCallable runs the callable only when subscribed, so subscribeOn(io)
            // reads the folder off the main thread and observeOn(mainThread) delivers to
            // OPEN_QUEUE; errors go to ON_ERROR_MISSING, which hands them to RxJava's global error
            // handler.
            io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(FolderSongsCallable(directory, 1))
              .i(PlayMapper.INSTANCE)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(DataMappers.OPEN_QUEUE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_play_next -> {
        directoryArg?.let { directory ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            // Same threading as Play, but the result passes through ENQUEUE_IDS and reaches
            // PlayNextConsumer with the activity and 2.
            io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(PlayNextCallable(directory, 1))
              .i(DisposableOps.ENQUEUE_IDS)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(PlayNextConsumer(compatActivity, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_add_to_playlist -> {
        directoryArg?.let { directory ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            // Threading is left to LogHelper.composeIoMain instead of explicit subscribeOn and
            // observeOn calls.
            LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(FolderPlaylistCallable(directory, 0)).i(DisposableOps.SONG_LIST_MAPPER),
              "this.compose(RxIOMainCompose())")
              .subscribe(AddToPlaylistConsumer(compatActivity, 5), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_add_to_queue -> {
        directoryArg?.let { directory ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(FolderQueueCallable(directory, 0))
              .i(QueueMapper.INSTANCE)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(AddToQueueConsumer(compatActivity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_hide -> {
        // Logged before the null checks, so the event is recorded even with no activity or
        // directory.
        AppLogger.logEvent("More_Folders", "Hide")
        // Accepts any host activity, unlike the other branches, and also gives
        // DirectoryAddConsumer this dialog.
        activity?.let { fragmentActivity ->
          directoryArg?.let { directory ->
            LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(HideFolderCallable(directory, 1)), "this.compose(RxIOMainCompose())")
              .subscribe(DirectoryAddConsumer(fragmentActivity, directory, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_delete -> {
        // The activity is checked before the directory here because DeleteFolderCallable takes the
        // activity in place of a number.
        val compatActivity = activity as? AppCompatActivity
        if (compatActivity != null) {
          directoryArg?.let { directory ->
            LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(DeleteFolderCallable(directory, compatActivity)).flatMap(ScanFunction.deleteSongsAction as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<*>>),
              "this.compose(RxIOMainCompose())")
              .subscribe(ActionHandler(this, directory, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
    }
    // Called right after subscribing, not from any consumer.
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only direct children of actionsContainer that are MoreActionItem get the listener; an item
    // nested deeper never reaches onClick.
    binding13!!.actionsContainer.children.forEach {
      if (it is MoreActionItem) {
        it.setOnClickListener(this)
      }
    }
    directoryArg?.let { directory ->
      binding13!!.detailView.text = directory.name
      binding13!!.titleView.text = wm0.j(requireContext(), R.plurals.songs, directory.songCount)
      // Example: a path of /storage/Music gives the subtitle " · /storage/Music", with a leading
      // space and middle dot.
      binding13!!.subtitleView.text = " \u00b7 %s".format(directory.path)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this a !! read of binding13 throws, and the dialog holds no views past its view's
    // lifetime.
    binding13 = null
  }

  companion object {
    const val defaultCode = 0
    const val DEFAULT_COUNT = 0
    const val DEFAULT_FLAGS = 0
  }
}
