/*
 * Shows a multi-select song list whose contents and actions depend on the serializable "source"
 * argument, which may be an album, artist, genre, folder, playlist, play queue or nothing.
 * loadItems picks the matching song stream and saved sort setting, filters it with the search
 * predicate and adds the subscription to DisposableMap under this fragment. The action handlers
 * read the adapter's current selection. Play, play-next and add-to-queue map it to song ids and
 * call QueueActions on BackgroundRunner together with the id and type from getIdAndType. Delete
 * and playlist removal go through Rx chains or dialogs. canRemovePlaylist and canRemoveQueue
 * decide from the source type which removals apply.
 */
package app.songs

import app.events.SingletonCallback
import android.os.Bundle
import app.folders.DispatchCallback
import app.library.DataManager
import app.library.SearchFilter
import app.moreactions.PlaylistActionCallable
import app.velvetec.QueueActions
import app.velvetec.protect
import app.navigation.show
import app.playlist.AddToPlaylistFragment
import app.playlist.RemovePlaylistDialogFragment
import app.playqueue.QueueSongsMapper
import app.rx.util.RxIOMainCompose
import app.rx.util.SessionStore
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.util2.AppLogger
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.function.Predicate
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as MappedObservable
import reactive.sources.FilteredSongs
import reactive.sources.PlayQueueSongs
import util.disposable.BackgroundRunner
import util.disposable.DisposableMap
import app.library.TaskCallback

/**
 * This class is used to Add/Remove songs from playlist or
 * queue or play the selected songs
 */
class SongSelectionDialog : BaseMultiSelectFragment<Song>() {
  companion object {
    // read by the callbacks moved out of the merged dispatchers
    const val DEFAULT_INDEX = 0
  }

  /**
   * Created lazily with this fragment on first access and also returned as the adapter.
   */
  val viewModel: SongChooseAdapter by lazy { SongChooseAdapter(this) }

  /**
   * Read from arguments once, on first access; it is null when there are no arguments or no
   * "source" key, which loadItems treats as all songs and getIdAndType maps to (0, NA).
   */
  val source by lazy { arguments?.getSerializable("source") }

  /**
   * Set by loadItems for every source except the play queue, which leaves the previous value in
   * place.
   */
  @JvmField
  var sortStatus: SortStatus? = null

  override val adapter: BasicManagerAdapter<Song> get() {
    return viewModel
  }

  override fun createFilter(text: String): Predicate<Song> {
    return SearchFilter(text, 2) as Predicate<Song>
  }

  override val searchHint: CharSequence get() {
    return getString(R.string.search_songs)
  }

  /**
   * True for user playlists and for the favorite playlist even though it is special; false for
   * other special playlists and for every source that is not a playlist.
   */
  override fun canRemovePlaylist(): Boolean {
    val source = source
    if (source is PlayList) {
      val isFavorite = source.id == PlayList.SPECIAL_ID_FAVORITE
      if (!source.isSpecial() || isFavorite) {
        return true
      }
    }
    return false
  }

  override fun canRemoveQueue(): Boolean {
    return source is PlayQueue
  }

  override fun onAddPlaylistAction() {
    // AddToPlaylistFragment receives file paths, not ids, through the "paths" argument.
    val paths = viewModel.getSelectedItems().map { it.path }
    val supportFragmentManager = requireActivity().supportFragmentManager

    val fragment = AddToPlaylistFragment()

    val bundle = Bundle()
    bundle.putStringArrayList("paths", ArrayList(paths))
    fragment.arguments = bundle

    supportFragmentManager.show(fragment)

  }

  override fun onAddQueueAction() {
    // The ids, activity and pair are captured on the calling thread before the background task
    // runs; requireActivity throws if the fragment is detached.
    val list = viewModel.getSelectedItems().map { it.id }.toList()
    val context = requireActivity()
    val pair = getIdAndType()
    BackgroundRunner.execute {
      QueueActions.addToQueue(context, list, pair)
    }
  }

  override fun onDeleteAction() {
    // Does nothing when the fragment is not attached to an activity.
    val context = activity ?: return

    // Errors in this chain go to ON_ERROR_MISSING, which hands them to RxJavaPlugins' global error
    // handler as OnErrorNotImplementedException.
    FileUriObservable(
      PlaylistActionCallable(
        this,
        context, 2
      )
    ).flatMap((SingletonCallback.KIND_12 as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<musicplayer.mp3player.playmusic.business.delete.DeleteResult>>)).compose(RxIOMainCompose())
      .subscribe(
        TaskCallback(this, 6),
        ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION
      ).protect(this)

  }

  override fun onPlayAction() {
    val list = viewModel.getSelectedItems().map { it.id }.toList()
    val context = requireActivity()
    val pair = getIdAndType()
    BackgroundRunner.execute {
      QueueActions.play(context, list, pair, 0L, false)
    }
  }

  override fun onPlayNextAction() {
    val list = viewModel.getSelectedItems().map { it.id }.toList()
    val context = requireActivity()
    val pair = getIdAndType()
    BackgroundRunner.execute {
      QueueActions.playNext(context, list, pair)
    }
  }

  override fun onRemovePlaylistAction() {
    val context = activity ?: return
    val source = source
    if (source is PlayList) {
      // The dialog is shown first, and then a subscription to its shared result subject is made
      // and passed to protect.
      RemovePlaylistDialogFragment.showRemoveDialog(context, source.id, viewModel.getSelectedItems())
      removePlaylistResult.protect(this)
    }
  }

  /**
   * This custom getter builds a new subscription on each read, so every removal request subscribes
   * again; LATEST keeps only the newest result when the consumer lags behind.
   */
  private val removePlaylistResult: Disposable
    private get() {
      return RemovePlaylistDialogFragment.resultSubject.toFlowable(BackpressureStrategy.LATEST)
        .compose(RxIOMainCompose())
        .subscribe(app.events.ActionCallback(this, 6), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
    }

  override fun onRemoveQueueAction() {
    // The selected ids go to a background DispatchCallback, while the same selection is also
    // removed from the local adapter.
    val items = viewModel.getSelectedItems().map { it.id }
    val list = items.toList()
    BackgroundRunner.execute(DispatchCallback(list, 3))
    viewModel.removeItems(viewModel.getSelectedItems())
    viewModel.clearData()
    // When no items remain after removal, the host activity is finished.
    if (viewModel.items.isEmpty()) {
      activity?.finish()
    }
  }

  override fun loadItems(predicate: Predicate<Song>?) {
    val serializable = source
    val manager = DataManager.InstanceHolder.INSTANCE

    // Each branch except the play queue records its saved sort setting in sortStatus before
    // returning the song stream, and the results are delivered to ActionDispatcher(this, 5).
    DisposableMap.addDisposable(
      this,
      FilteredSongs(
        when (serializable) {
          is Album -> {
            sortStatus = SessionStore.getAlbumSongSort()
            manager.getSongsByAlbum(serializable.id)
          }

          is Artist -> {
            sortStatus = SessionStore.getArtistSongSort()
            manager.getSongsByArtist(serializable.id)
          }

          is Genre -> {
            sortStatus = SessionStore.getGenreSongSort()
            manager.getSongsById(serializable.id)
          }

          is Directory -> {
            sortStatus = SessionStore.getFolderSongSort()
            // Folder songs are looked up by path rather than by id.
            manager.searchSongs(serializable.path)
          }

          is PlayList -> {
            sortStatus = SessionStore.getPlaylistSongSort(serializable.id)
            manager.getPlaylistSongs(serializable.id)
          }

          is PlayQueue -> {
            // ObservableFromCallable reads the queue ids only when subscribed, and the mapper
            // turns them into songs.
            PlayQueueSongs(MappedObservable(FileUriObservable({ QueueActions.queueIds() }), QueueSongsMapper.INSTANCE))
          }

          else -> {
            // Also reached when source is null.
            sortStatus = SessionStore.getAllSongSort()
            manager.getSongs(true)
          }
        }, {
          // Only non-null songs accepted by the predicate pass; with a null predicate all
          // non-null songs pass.
          it != null && predicate?.test(it) != false
        })
        .compose(RxIOMainCompose())
        .subscribe(app.lyrics.ActionDispatcher(this, 5),
          ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
    )

  }

  /**
   * Only album, artist and genre carry their id, so an Artist with id 7 gives (7, Artist);
   * playlists, folders, the queue and a null source all give (0, NA).
   */
  fun getIdAndType(): Pair<Long, IdType> {
    val serializable = source
    return when (serializable) {
      is Album -> Pair(serializable.id, IdType.Album)
      is Artist -> Pair(serializable.id, IdType.Artist)
      is Genre -> Pair(serializable.id, IdType.Genre)
      else -> Pair(0L, IdType.NA)
    }
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, not only on first display.
    AppLogger.logPageView("Song_MultiSelect")
  }

}
