/*
 * Shows and reorders the songs of one playlist, chosen by the id given to newInstance.
 * onViewCreated builds the header, drag sorting and the loading and empty states, restores this
 * playlist's saved sort order, then subscribes to the playlist and its songs. updateSongs applies
 * the current sort key, refreshes the header and then calls loadSongs. A sort chosen in the dialog
 * comes back through onSortSelection, which saves it for this playlist and reloads the sorted
 * songs. The adapter's current order is passed to PlaylistTasks.addSongs in onStop and before
 * every sort change.
 */
package app.playlist

import app.events.TaskCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.z0_2
import dragsort.DragSortHelper
import app.dialogs.SortedSongsCallable
import app.events.ScanFunction
import app.events.ErrorIgnoringConsumer
import album.ui.setItems
import app.callbacks.ActionDispatcher
import app.library.DataManager
import app.library.ResultRouter
import util.disposable.addDisposable
import app.moreactions.DeleteResultConsumer
import app.player.tasks.EmptyStateObserver
import app.player.tasks.RecyclerHelper
import emptystate.RecyclerStates
import app.player.tasks.UriOrPlaylistCallable
import app.rx.util.bindToFragment
import app.rx.util.PlaylistSortEntry
import app.rx.util.SessionStore
import ui.songdetail.SongListAdapter
import sortdialog.PlaylistSortOrders
import sortdialog.SortSelectionDialog
import app.rx.util.RxIOMainCompose
import app.ui.LoadingView
import app.ui.detail.DetailFragment
import audio.DialogHelper
import app.util2.AppLogger
import com.google.android.gms.internal.ads.r20
import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.wk1
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.functions.Functions
import java.io.Serializable
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

open class SongsFragment : DetailFragment(), SortSelectionDialog.SortSelectionListener {

 companion object SongsFragmentFactory {
  /** The marker the merged callables read (app.backup.BackupInfoLoader, PlaylistSongsCallable). */
  const val defaultFlag = 0
  const val DEFAULT_FLAGS = 0

  @JvmStatic
  fun newInstance(itemId: Long): SongsFragment {
   val fragment = SongsFragment()
   val args = bundleOf(
      Pair("EXTRA_PLAYLIST_ID", itemId)
   )
   fragment.arguments = args
   return fragment
  }
 }

 /**
  * Read once on first use. A missing bundle or a missing key both give 0L.
  */
 val playlistId: Long by lazy {
  arguments?.getLong("EXTRA_PLAYLIST_ID") ?: 0L
 }

 /**
  * Delete, add-tracks and the order saving in onStop and onSortSelection all do nothing while this
  * is null.
  */
 @JvmField var playList: PlayList? = null
 val songsAdapter: SongListAdapter by lazy {
  SongListAdapter()
 }

 @JvmField var headerView: PlaylistHeaderView? = null

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  setHasOptionsMenu(true)
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

  // config listeners
  headerView = PlaylistHeaderView(view.context)
  headerView?.setMenuItemClick(this::onOptionsItemSelected)

  // enable drag sorting
  songsAdapter.setCanDrag(true)
  // setCanDrag(true) comes first because the dragEnabled check below depends on it.
  songsAdapter.setHeader(headerView)

  // config adapter reorder
  if (songsAdapter.dragEnabled) {
   // The helper gets the R.id.drag view id and an ActionDispatcher callback, then is registered
   // with the recycler view.
   val itemTouchHelper = DragSortHelper()
   itemTouchHelper.n = R.id.drag
   itemTouchHelper.a = app.lyrics.ActionDispatcher(this, 6)
   recyclerView.g(itemTouchHelper)
   recyclerView.P.add(itemTouchHelper)
   recyclerView.h(itemTouchHelper.e)
  }

  // config adapter
  bindAdapter(songsAdapter)

  // restore the saved sort order of this playlist
  mCurrentSort = SessionStore.getPlaylistSort(playlistId)

  // config empty view
  r20.w(recyclerView, false, 1)
  // The empty state shows an icon, a no-songs message and an add-tracks action that calls
  // onAddTracks.
  val emptyBuilder = wk1(view.context)
  emptyBuilder.d(R.mipmap.ic_no_song_state)
  emptyBuilder.c(R.string.no_songs_found)
  emptyBuilder.a(R.drawable.ic_empty_icon_add, R.string.add_tracks, this::onAddTracks)
  val emptyView = emptyBuilder.b()

  // show loading until the adapter reports data, then the list or the empty view
  val recycler = recyclerView
  val loadingView: View = LoadingView(recycler.context)
  recycler.viewTreeObserver.addOnGlobalLayoutListener(
     RecyclerStates.LayoutListener(recycler, recycler, emptyView, loadingView)
  )
  // The adapter is read after bindAdapter. If it is null, no EmptyStateObserver is registered and
  // only the layout listener changes the three views.
  val recyclerAdapter = recycler.adapter
  recycler.visibility = View.INVISIBLE
  emptyView.visibility = View.GONE
  loadingView.visibility = View.VISIBLE
  if (recyclerAdapter != null) {
   recyclerAdapter.registerAdapterDataObserver(
      EmptyStateObserver(loadingView, recyclerAdapter, emptyView, recycler)
   )
  }

  // mCurrentSort has been assigned above, so song results reaching updateSongs can read it safely.
  val dataManager = DataManager.InstanceHolder.INSTANCE

  // load playlist
  addDisposable(
     z0_2.d(dataManager.observePlaylist(playlistId))
       .o(
          ActionDispatcher(this, 9),
          ScanFunction.scanErrorIgnore,
          Functions.EMPTY_ACTION
       )
  )

  // load songs
  addDisposable(
     dataManager.getPlaylistSongs(playlistId).map(TaskCallback(this, 11) as io.reactivex.rxjava3.functions.Function<List<Song>, List<Song>>)
       .f(RxIOMainCompose())
       .o(
          app.di.CallbackAdapter(this, 10),
          app.events.DataMapper.KIND_10,
          Functions.EMPTY_ACTION
       )
  )
 }

 /**
  * Always returns false. The search item only logs an event.
  */
 override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
  val context = context

  when (menuItem.itemId) {

   R.id.action_sort -> {
    AppLogger.logEvent("Song_Details", "CPlaylist_More_Sort")
    val manager = childFragmentManager
    val status = mCurrentSort
    val sortOrders = PlaylistSortOrders()
    try {
     val dialog = SortSelectionDialog()
     // The dialog gets the current sort as its selected value and this fragment as listener, so a
     // choice returns through onSortSelection. Exceptions while showing it are printed and not
     // rethrown.
     dialog.arguments = bundleOf(Pair("EXTRA_ARG_SELECTED", status))
     dialog.listener = this
     dialog.sortOrders = sortOrders
     DialogHelper.showIn(manager, dialog)
    } catch (e: Exception) {
     e.printStackTrace()
    }
   }

   R.id.action_manager -> {
    AppLogger.logEvent("Song_Details", "CPlaylist_More_Manage")
    val intent = Intent(context, ManagerActivity::class.java)
    intent.putExtra(
       "ArgSource", playList as? Serializable
    )
    intent.putExtra("ArgSourceType", 0)
    val context1: Context? = context
    context1?.startActivity(intent)
   }

   R.id.action_delete -> {
    AppLogger.logEvent("Song_Details", "CPlaylist_More_DeleteCP")
    // Delete needs both an AppCompatActivity host and a loaded playlist. Otherwise it returns
    // false before any work starts.
    val activity = (activity as? AppCompatActivity) ?: return false
    val playList = playList ?: return false
    // Errors from the callable pass through ErrorIgnoringConsumer.IGNORE before
    // DeleteResultConsumer receives the result.
    io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(UriOrPlaylistCallable(activity, playList, 1))
      .f(ErrorIgnoringConsumer.IGNORE)
      .m(DeleteResultConsumer(activity, 1),
         Functions.ON_ERROR_MISSING,
         Functions.EMPTY_ACTION)
      .bindToFragment(this)
   }

   R.id.action_search -> {
    AppLogger.logEvent("Song_Details", "CPlaylist_More_Search")
   }
  }
  return false
 }

 /**
  * lateinit: updateSongs and the sort menu throw if used before onViewCreated assigns it.
  */
 lateinit var mCurrentSort: SortStatus

 fun updateSongs(songs: List<Song>, dataChanged: Boolean) {
  val sortResult = mCurrentSort

  // The sort key is set before setItems, so the new items are bound under the current key.
  songsAdapter.sortKey = sortResult.key
  songsAdapter.setItems(songs)

  if (dataChanged) {
   recyclerView.scheduleLayoutAnimation()
  }

  headerView?.setDataSongs(songs)

  // Every song update ends by running loadSongs.
  loadSongs()
 }

 override fun onStop() {
  super.onStop()
  val list = playList
  if (list != null) {
   // Passes the adapter's current order, including drag moves, whenever the fragment stops.
   PlaylistTasks.addSongs(list, songsAdapter.items)
  }
 }

 fun loadSongs() {
  // Runs PlaylistSongsCallable through RxIOMainCompose and binds it to the fragment.
  io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(app.moreactions.PlaylistSongsCallable(this, 2))
    .b(RxIOMainCompose())
    .l()
    .bindToFragment(this)
 }

 override fun onSortSelection(sortResult: SortStatus) {
  AppLogger.logEvent("Song_Details", "CPlaylist_More_SortChange")
  // The order matters: update the field, save the sort for this playlist, save the adapter's
  // current order before the reload replaces it, then reload.
  mCurrentSort = sortResult

  SessionStore.update(PlaylistSortEntry(playlistId, sortResult))

  val list = playList
  if (list != null) {
   PlaylistTasks.addSongs(list, songsAdapter.items)
  }

  val songsSource = io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(SortedSongsCallable(this, 2))
  val sorter = app.di.CallbackDispatcher(this, 13) as io.reactivex.rxjava3.functions.Function<List<Song>, List<Song>>
  // Songs from SortedSongsCallable are passed through CallbackDispatcher(this, 13) on the io
  // scheduler and delivered on the main thread to ResultRouter(this, 4).
  addDisposable(
     songsSource.map(sorter).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
       .m(ResultRouter(this, 4),
          app.playback.DataMappers.GENRE_SONGS_MAP,
          Functions.EMPTY_ACTION)
  )
 }

 override fun onResume() {
  super.onResume()
  AppLogger.logPageView("CPlaylist_Details")
 }

 /**
  * Needs both an AppCompatActivity host and a loaded playlist. AddPlayListMusicActivity is started
  * with the playlist id and false.
  */
 private fun onAddTracks(v: View) {
  val activity = (activity as? AppCompatActivity) ?: return
  val playList = playList ?: return
  AddPlayListMusicActivity.start(activity, playList.id, false)
 }
}
