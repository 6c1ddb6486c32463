/*
 * Offers a bottom sheet of actions for one genre taken lazily from the dialog arguments.
 * createContentView fills binding14, onViewCreated wires the action items and fills the title,
 * song count and cover, and onDestroyView clears the binding again. Each tap in onClick either
 * opens tag editing or starts one RxJava chain for the genre, whose subscription is passed to
 * bindToFragment with this dialog. Every tap ends in dismiss, whichever branch ran.
 */
package app.moreactions

import app.events.SwitchingCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.nav.Navigator
import app.ui.listeners.ContentBottomSheetDialog
import app.config.TaskCallable as PlayNextCallable
import app.config.TaskCallable as GenreDeleteCallable
import app.moreactions.SheetSongsCallable as GenrePlaylistCallable
import app.moreactions.SheetSongsCallable as GenreQueueCallable
import com.google.android.gms.internal.ads.wm0
import com.google.android.material.imageview.ShapeableImageView
import app.image.ImageLoader
import dev.android.player.framework.data.model.Genre
import app.velvetec.protect as bindToFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import rxfunctions.PlayMapper as GenrePlayMapper
import mappers.QueueMapper as GenreQueueMapper
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.business.delete.DeleteConsumer
import musicplayer.mp3player.playmusic.view.MoreActionItem
import app.library.DataManager
import app.playlist.AddToPlaylistConsumer as GenrePlaylistConsumer
import app.disposables.DisposableOps
import unnamed.LogHelper
import viewbinding.ArtistMoreBinding as GenreMoreBinding

class GenreMoreDialog : ContentBottomSheetDialog(), View.OnClickListener {

  /**
   * Read from "EXTRA_ARG_GENRE" on first access and cached; when null, every onClick branch only
   * dismisses, while onViewCreated still passes the null to ImageLoader.
   */
  val genreArg: Genre? by lazy { arguments?.getParcelable<Genre>("EXTRA_ARG_GENRE") }

  /**
   * Typed as ArtistMoreBinding under the alias GenreMoreBinding; non-null only between
   * createContentView and onDestroyView.
   */
  var binding14: GenreMoreBinding? = null

  /**
   * This layout has no count or paths view, so the song count goes into description; the root must
   * be a LinearLayout or the cast throws.
   */
  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    val view = inflater.inflate(R.layout.dialog_genre_more, container, false)
    // Every child view is required; the first missing one aborts with its resource name.
    val addToPlaylist = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_add_to_playlist)
      ?: throw missingView(view, R.id.action_more_add_to_playlist)
    val addToQueue = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_add_to_queue)
      ?: throw missingView(view, R.id.action_more_add_to_queue)
    val delete = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_delete)
      ?: throw missingView(view, R.id.action_more_delete)
    val editTags = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_edit_tags)
      ?: throw missingView(view, R.id.action_more_edit_tags)
    val play = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_play)
      ?: throw missingView(view, R.id.action_more_play)
    val playNext = ViewBindings.findChildViewById<MoreActionItem>(view, R.id.action_more_play_next)
      ?: throw missingView(view, R.id.action_more_play_next)
    val actionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
      ?: throw missingView(view, R.id.container)
    val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cover)
      ?: throw missingView(view, R.id.cover)
    val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
      ?: throw missingView(view, R.id.description)
    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
      ?: throw missingView(view, R.id.title)
    val root = view as LinearLayout
    binding14 = GenreMoreBinding(root, addToPlaylist, addToQueue, delete, editTags, play, playNext,
      actionsContainer, cover, description, title)
    return root
  }

  private fun missingView(view: View, viewId: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))

  /**
   * Delete and Play Next both build TaskCallable with (genre, 2), while Add to Playlist and Add to
   * Queue build SheetSongsCallable with 1 and 0 as the second argument.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.action_more_edit_tags -> {
        genreArg?.let { genre ->
          Navigator.openEditTags(activity, genre, false)
        }
      }
      R.id.action_more_delete -> {
        genreArg?.let { genre ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            // Threading is left to LogHelper.composeIoMain, and results reach DeleteResultConsumer
            // with the activity and 0.
            LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(GenreDeleteCallable(genre, 2)), "this.compose(RxIOMainCompose())")
              .subscribe(DeleteResultConsumer(compatActivity, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_play -> {
        // SwitchingCallback receives the genre and 3 but not the activity, which is only checked
        // for its type.
        genreArg?.let { genre ->
          if (activity is AppCompatActivity) {
            // Play starts from the repository's songs for genre.id rather than from a callable, so
            // its chain starts from that Observable.
            DataManager.InstanceHolder.INSTANCE.getSongsByGenre(genre.id)
              .i(GenrePlayMapper.INSTANCE)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(SwitchingCallback(genre, 3), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_play_next -> {
        genreArg?.let { genre ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            // Callable runs on an io thread, ENQUEUE_IDS is applied, and results go on the main
            // thread to GenrePlayNextConsumer via m rather than subscribe.
            io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(PlayNextCallable(genre, 2))
              .i(DisposableOps.ENQUEUE_IDS)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .m(GenrePlayNextConsumer(compatActivity, genre), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_add_to_playlist -> {
        genreArg?.let { genre ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(GenrePlaylistCallable(genre, 1)).i(DisposableOps.SONG_LIST_MAPPER),
              "this.compose(RxIOMainCompose())")
              .subscribe(GenrePlaylistConsumer(compatActivity, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
      R.id.action_more_add_to_queue -> {
        genreArg?.let { genre ->
          val compatActivity = activity as? AppCompatActivity
          if (compatActivity != null) {
            // Delivered on the main thread to DeleteConsumer with the activity, the genre and 1;
            // errors reach RxJava's global handler through ON_ERROR_MISSING.
            io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(GenreQueueCallable(genre, 0))
              .i(GenreQueueMapper.INSTANCE)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(DeleteConsumer(compatActivity, genre, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).bindToFragment(this)
          }
        }
      }
    }
    // Runs for every id, including null or unmatched ones, right after any subscription.
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only direct children of container that are MoreActionItem get the listener, and this relies
    // on createContentView having set binding14.
    binding14!!.container.children.forEach {
      if (it is MoreActionItem) {
        it.setOnClickListener(this)
      }
    }
    genreArg?.let { genre ->
      binding14!!.title.text = genre.name
      // Uses view.context for the song count; with no genre the title and description keep their
      // inflated text.
      binding14!!.description.text = wm0.j(view.context, R.plurals.songs, genre.songCount)
    }
    // Outside the null check, so the loader is called with genreArg even when it is null.
    ImageLoader.load(binding14!!.cover, genreArg, 2)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this a !! read of binding14 throws, and the dialog holds no views past its view's
    // lifetime.
    binding14 = null
  }

  companion object {

    const val defaultCode = 0
    const val DEFAULT_FLAGS = 0
  }
}
