/*
 * Shows the songs under one folder, passed in the arguments by Factory.newInstance, with a
 * sortable header and an empty-state view. onViewCreated builds the header and the empty state,
 * then loads the folder's songs once through DataManager and hands them to showSongs. A sort
 * choice from the dialog updates currentSort, publishes it to SessionStore and reruns the same
 * query, again ending in showSongs. The data observer registered on the list adapter is remembered
 * so that onDestroyView can unregister it and remove the header and banner ad.
 */
package app.ui.folder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.z0_2
import app.library.DataManager
import app.velvetec.AppUtils
import emptystate.RecyclerStates.LayoutListener as EmptyStateLayoutListener
import app.player.tasks.EmptyStateObserver
import app.rx.util.RxIOMainCompose
import app.rx.util.SaveFolderSongSort
import app.rx.util.SessionStore
import app.ui.LoadingView
import app.ui.components.SongsHeaderView
import app.ui.detail.ToolbarListFragment
import app.util2.AppLogger
import b0.c_2
import com.google.android.gms.internal.ads.bi_2
import androidx.core.os.bundleOf
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.Callable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd
import app.util.ScreenUtils
import sortdialog.SortSelectionDialog
import ui.bindings.EmptyStateBinding
import ui.songdetail.SongListAdapter

class FolderSongsFragment : ToolbarListFragment(), SortSelectionDialog.SortSelectionListener {
  var sortView: SongsHeaderView? = null
  /**
   * onViewCreated sets this first, because both the header's sort click and showSongs read it.
   */
  lateinit var currentSort: SortStatus
  /**
   * Null when there are no arguments or no Directory under extra_directory; the title, header,
   * adapter source and song query then receive null.
   */
  val directory: Directory? by lazy {
      arguments?.getParcelable<Directory>("extra_directory") as? Directory
  }
  val adapter: SongListAdapter by lazy { SongListAdapter() }
  /**
   * Kept so that onDestroyView unregisters the observer from the same adapter it was registered
   * on.
   */
  private var observedAdapter: RecyclerView.Adapter<*>? = null
  private var emptyStateObserver: EmptyStateObserver? = null

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setToolbarTitle(directory?.name)
      currentSort = SessionStore.getSortStatus()
      sortView = SongsHeaderView(view.context).also {
          it.setOnSortClickListener(ClickDispatcher(this, 0))
      }
      // The header is added before bindAdapter attaches the adapter to the list.
      adapter.setHeader(sortView)
      sortView?.setFromSource(directory)
      adapter.setSource(directory)
      bindAdapter(adapter)

      // Empty state view; its top padding depends on the screen's aspect ratio
      val viewContext = view.context
      val emptyView = LayoutInflater.from(viewContext)
          .inflate(R.layout.view_common_empty_builder, null, false)
      // missingId always holds the ID being looked up, so if a lookup returns null the exception
      // below names that view.
      var missingId = R.id.container
      val container: LinearLayout? = c_2.a(emptyView, R.id.container)
      if (container != null) {
          missingId = R.id.state
          val state: ImageView? = c_2.a(emptyView, R.id.state)
          if (state != null) {
              missingId = R.id.title
              val title: TextView? = c_2.a(emptyView, R.id.title)
              if (title != null) {
                  val binding = EmptyStateBinding(emptyView as FrameLayout, container, state, title)
                  val ratio = ScreenUtils.getAspectRatio(viewContext)
                  // Taller screens get more top padding: a ratio of 2.0 picks dp_98, 1.8 picks
                  // dp_50, 1.5 picks dp_30 and 1.2 picks dp_20.
                  val paddingRes = when {
                      ratio >= 2.0f -> R.dimen.dp_98
                      ratio >= 1.7777778f -> R.dimen.dp_50
                      ratio >= 1.3333334f -> R.dimen.dp_30
                      else -> R.dimen.dp_20
                  }
                  val paddingTop = bi_2.B0(viewContext, paddingRes)
                  val containerView = binding.container
                  containerView.setPaddingRelative(
                      containerView.paddingStart, paddingTop, containerView.paddingEnd, containerView.paddingBottom)
                  binding.state.visibility = View.VISIBLE
                  binding.state.setImageResource(R.mipmap.ic_no_song_state)
                  binding.title.text = viewContext.getString(R.string.no_songs_found)

                  val emptyRoot: View = binding.root
                  val recyclerView = requireRecyclerView()
                  val loadingView = LoadingView(recyclerView.context)
                  recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                      EmptyStateLayoutListener(recyclerView, recyclerView, emptyRoot, loadingView))
                  val listAdapter = recyclerView.adapter
                  // The list starts in the loading state: it is hidden but keeps its layout, the
                  // empty view takes no space, and the loading view shows until data or an error
                  // arrives.
                  recyclerView.visibility = View.INVISIBLE
                  emptyRoot.visibility = View.GONE
                  loadingView.visibility = View.VISIBLE
                  // The observer is registered only if bindAdapter has already set an adapter on
                  // the list.
                  if (listAdapter != null) {
                      val observer = EmptyStateObserver(loadingView, listAdapter, emptyRoot, recyclerView)
                      listAdapter.registerAdapterDataObserver(observer)
                      observedAdapter = listAdapter
                      emptyStateObserver = observer
                  }

                  val instance = DataManager.InstanceHolder.INSTANCE
                  // The subscription is tied to this fragment. On error it hides the loading view
                  // and shows the empty view, leaving the list invisible.
                  AppUtils.bindToFragment(
                      z0_2.d(instance.searchSongs(directory?.path))
                          .o({ songs -> showSongs(songs, true) }, {
                              it.printStackTrace()
                              loadingView.visibility = View.GONE
                              emptyRoot.visibility = View.VISIBLE
                          }, Functions.EMPTY_ACTION), this)

                  SubDetailFullAd.folderInstance.loadFoldersAd(this)
                  // Returning here means all three views were found; falling through to the throw
                  // below means one was missing.
                  return
              }
          }
      }
      throw NullPointerException(
          "Missing required view with ID: " + emptyView.resources.getResourceName(missingId))
  }

  /**
   * loadAd only decides whether the list's layout animation replays: it is true for the first load
   * and false after a sort change.
   */
  fun showSongs(songs: List<Song>, loadAd: Boolean) {
    // The sort key is set before submitList, so the adapter already has it when the new list is
    // submitted.
    adapter.sortKey = currentSort.key
    adapter.submitList(songs)
      adapter.loadBannerAd(C())
    if (loadAd) {
        requireRecyclerView().scheduleLayoutAnimation()
    }
    sortView?.setData(songs)
  }

  override fun onSortSelection(status: SortStatus) {
    AppLogger.logEvent("Song_Details", "SortChange")
    currentSort = status
    SessionStore.publish(SaveFolderSongSort(status))
    // Reruns the folder query on its own subscription, also tied to this fragment. Errors are only
    // printed, so the list already shown stays in place.
    AppUtils.bindToFragment(
        n_2(
                Callable {
                // blockingFirst takes only the first list the query emits, so this reload delivers
                // one result.
                return@Callable DataManager.InstanceHolder.INSTANCE.searchSongs(directory?.path).blockingFirst() })
            .compose(RxIOMainCompose())
            .m({ songs -> showSongs(songs, false) }, { it.printStackTrace() }, Functions.EMPTY_ACTION), this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unregisters before the references are cleared. The adapter is kept by the fragment and can
    // outlive the view, so a leftover observer would keep holding the old views.
    emptyStateObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
    emptyStateObserver = null
    observedAdapter = null
    // The header is removed so that a recreated view can add a fresh one to the same lazily kept
    // adapter.
    adapter.removeHeader(sortView)
    sortView = null
    adapter.destroyBannerAd(C())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_search) {
      AppLogger.logEvent("Song_Details", "Search")
    }
    super.onOptionsItemSelected(item)
    // Always returns false after logging and delegating, whatever the superclass returned.
    return false
  }

  override fun onResume() {
    super.onResume()
    AppLogger.logPageView("Folders_Details")
  }

  /**
   * The only shown way to supply the folder; its key must match the one the directory property
   * reads.
   */
  object Factory {
    fun newInstance(folder: Directory) = FolderSongsFragment().apply {
      arguments = bundleOf(Pair("extra_directory", folder))
    }
  }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
