/*
 * Shows the user's playlists in a recycler view with a header and, while there are four or fewer
 * playlists, a create-new footer item. loadData subscribes to the data manager's playlist stream.
 * showPlaylists then fills the adapter, updates the header count and starts one song subscription
 * per playlist to refresh that playlist's row. The binding, header and footer exist only between
 * onCreateView/onViewCreated and onDestroyView, which releases them. Clicks in the header menu and
 * the fragment menu both go to onOptionsItemSelected.
 */
package app.playlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.z0_2
import app.activity.BaseListFragment
import app.databinding.FragmentPlaylistBinding
import app.dialogs.RestorePlaylistDialog
import app.events.LyricsTask
import app.library.DataManager
import app.library.LibraryErrorHandlers
import app.library.ListLoader
import app.library.ResultRouter
import app.mapping.PlaylistMapper
import app.playlist.PlaylistErrorHandlers as DataMappers
import app.playback.ResultCallable
import app.player.tasks.RecyclerHelper
import app.rx.util.bindToFragment
import app.rx.util.RxIOMainCompose
import app.ui.components.PlaylistItemView
import audio.DialogHelper
import app.util2.AppLogger
import com.google.android.gms.internal.ads.r20
import dev.android.player.framework.data.model.PlayList
import app.playlist.RxDefaults as a_2
import java.util.concurrent.TimeUnit
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

class PlaylistFragment
   : BaseListFragment() {

  // Set in onCreateView and nulled in onDestroyView. The !! uses in onViewCreated and
  // showPlaylists therefore need a live view.
  private var binding: FragmentPlaylistBinding? = null
  // Created in onViewCreated and nulled in onDestroyView, so each new view gets a new header.
  private var headerView: PlaylistHeaderView2? = null
  // Non-null exactly while the create-new item is attached to the adapter as a footer.
  private var createNewView: PlaylistItemView? = null
  val adapter: PlaylistAdapter by lazy {
   PlaylistAdapter()
  }
  
  // Holds the per-playlist song subscriptions added in showPlaylists. d() runs on it at the start
  // of every showPlaylists call and in onDestroyView.
  private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

  override fun loadData() {
   // Bound to the fragment, so playlist updates stop following the fragment's lifecycle.
   z0_2.d(DataManager.InstanceHolder.INSTANCE.getPlaylists())
     .o(
        app.rx.util.DispatchingConsumer(this, 7),
        LyricsTask.LOAD_ALL,
        a_2.c
     )
     .bindToFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

   // Reuse a header that still exists; after onDestroyView it is null and a fresh one is built.
   if (headerView == null) {
    headerView = PlaylistHeaderView2(view.context)
   }

   // add header
   headerView?.setMenuItemClick(this::onOptionsItemSelected)
   adapter.setHeaderView(headerView)

   // add adapter
   binding!!.recyclerview.adapter = adapter
   // The adapter is attached first, then RecyclerHelper configures and animates the same recycler
   // view.
   RecyclerHelper.setup(binding!!.recyclerview, true)
   RecyclerHelper.addAnimations(binding!!.recyclerview, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
   super.onCreate(savedInstanceState)
   // AutoBackupCheck runs as a callable on each fragment creation, scheduled through
   // RxIOMainCompose and bound to the fragment.
   io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(AutoBackupCheck(this))
     .b(RxIOMainCompose())
     .l()
     .bindToFragment(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
   binding = FragmentPlaylistBinding.inflate(inflater, container, false)
   return binding?.root
  }

  fun showPlaylists(playLists: List<PlayList>, hasListChange: Boolean) {

   // The footer follows the list size. With 3 playlists the footer is added once, and the null
   // check stops a second add. When the list grows to 5, the footer is removed and nulled. When it
   // drops back to 4, a new footer is built and added.
   if (playLists.size <= 4 && createNewView == null) {
    if (createNewView == null) {
     createNewView = PlaylistItemView(binding!!.root.context)
     createNewView?.setData(PlayList.CREATE_NEW)
    }
    adapter.addFooterView(createNewView)
   } else if (playLists.size > 4 && createNewView != null) {
    adapter.removeFooterView(createNewView!!)
    createNewView = null
   }

   // update header count
   headerView?.count = playLists.size

   // update adapter
   adapter.setData(playLists)

   // Replay the layout animation only when the caller reports that the list itself changed.
   if (hasListChange) {
    binding!!.recyclerview.scheduleLayoutAnimation()
   }

   // task to update playlist item data
   disposables.d()
   // Each playlist's songs are mapped through PlaylistMapper with a 500 ms time argument. The
   // result goes to a NotifyPlaylistItemConsumer for that playlist only.
   for (playList in playLists) {
    val songs = DataManager.InstanceHolder.INSTANCE.getPlaylistSongs(playList.id)
    disposables.b(
       z0_2.d(songs.map(PlaylistMapper(playList)).g(500L, TimeUnit.MILLISECONDS))
         .o(
            NotifyPlaylistItemConsumer(this, playList),
            a_2.e,
            a_2.c
         )
    )
   }

   // Runs after the adapter holds the new list.
   onListUpdated()
  }

  override fun onDestroyView() {
   super.onDestroyView()

   binding = null

   // clear header
   adapter.removeHeaderView(headerView)
   headerView = null

   // remove create
   if (createNewView != null) {
    adapter.removeFooterView(createNewView!!)
    createNewView = null
   }

   disposables.d()
  }

  // Returns false in every case. Known items log a "Playlist" event with their action name. Any
  // other item shows its title in a toast and returns before logging.
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
   val itemId = item.itemId
   val action: String
   when (itemId) {
    R.id.backup_playlist -> {
     // The backup runs as a callable through RxIOMainCompose. Its result goes to
     // ResultRouter(this, 3), and its failures go to ON_BACKUP_ERROR.
     io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(ResultCallable(this, 3))
       .b(RxIOMainCompose())
       .m(
          ResultRouter(this, 3),
          DataMappers.ON_BACKUP_ERROR,
          a_2.c
       )
       .bindToFragment(this)
     action = "More_Backup"
    }
    R.id.restore_playlist -> {
     // Restore needs an AppCompatActivity host. Without one it returns false and logs nothing.
     val activity = activity as? AppCompatActivity
          ?: return false
     DialogHelper.show(activity, RestorePlaylistDialog())
     action = "More_Restore"
    }
    R.id.manage_playlist -> {
     val intent = Intent(activity, ManagerActivity::class.java)
     // Source type 5 is sent with no "ArgSource" extra, unlike the single-playlist screen, which
     // sends type 0 and the playlist.
     intent.putExtra("ArgSourceType", 5)
     startActivity(intent)
     action = "More_Manage"
    }
    else -> {
     ToastCompat
       .c(context, item.title)
       .i()
     return false
    }
   }
   AppLogger.logEvent("Playlist", action)
   return false
  }

  override fun refreshData() {
   // The second loader's result is cast to a playlist-list callable. Results reach
   // PlaylistsRefreshedConsumer, and errors go to the LOG handler.
   io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(ListLoader.SECOND_LOADER as java.util.concurrent.Callable<List<PlayList>>)
     .b(RxIOMainCompose())
     .m(
        PlaylistsRefreshedConsumer(this),
        LibraryErrorHandlers.LOG,
        a_2.c
     )
  }

  override fun onResume() {
   super.onResume()

   // Logged on every resume, not only the first display.
   AppLogger.logPageView("Playlist")
  }

  companion object {
   const val defaultCode = 0
   const val DEFAULT_INT = 0
  }
}
