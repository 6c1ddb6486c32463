/*
 * Shows the For You page as five song sections (favourites, last added, top tracks, recently
 * played, featured) inside a scroll view, with a loading view and an empty-state view.
 * createContentView builds the binding. onViewCreated wires each section's action listener, the
 * entry animation and the starting visibility. loadData starts one stream per section, and each
 * result reaches updateSections as a key and song list. updateSections stores the list in dataMap,
 * refreshes the matching section view and switches between content and the empty state; the action
 * listeners read dataMap only when clicked.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseMediaFragment
import app.velvetec.AppUtils
import app.ui.LoadingView
import app.util2.AppLogger
import com.google.android.gms.internal.ads.wk1
import app.library.DataManager
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import functions.FunctionHelpers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadScheduler
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import musicplayer.mp3player.playmusic.view.FeaturedComponentView
import musicplayer.mp3player.playmusic.view.LastAddedComponentView
import musicplayer.mp3player.playmusic.view.MyFavouriteComponentView
import musicplayer.mp3player.playmusic.view.RecentlyPlayedComponentView
import musicplayer.mp3player.playmusic.view.TopTrackComponentView
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FromCallableObservable
import io.reactivex.rxjava3.schedulers.Schedulers as BackgroundSchedulers
import viewbinding.ForYouBinding
import androidx.viewbinding.ViewBindings
class ForYouFragment : BaseMediaFragment() {
    /**
     * Holds the latest song list per section key, with null lists kept as delivered. Entries are
     * only added or replaced, never removed, so the empty-state check in updateSections covers
     * every section that has arrived so far.
     */
    private val dataMap: HashMap<String, List<Song>?> = HashMap()

    /**
     * These four keys and featuredKey must all differ, because updateSections picks the section
     * view by string equality and dataMap is keyed by them.
     */
    @JvmField val favoriteKey = "Favorite"
    @JvmField val lastAddedKey = "LastAdded"
    @JvmField val topTracksKey = "TopTracks"
    @JvmField val recentKey = "Recent"
    private val featuredKey = "Featured"
    // The key of the featured load, the one section no other merged kind pairs (kind 6 of app.permission2.ListenerDispatcher).
    @JvmField val currentKey = featuredKey

    /**
     * Created in onViewCreated; updateSections hides it on every call.
     */
    var loadingView: View? = null
    var emptyView: View? = null
    private var binding: ForYouBinding? = null

    /**
     * Starts five independent loads. Four of them ask the repository for 100 songs; featured
     * instead derives its list from getAllSongs through getFeaturedSongs. Each result is paired
     * with its section key and passed to updateSections, and nothing here orders the arrivals.
     * Every subscription is passed to AppUtils.bindToFragment together with this fragment.
     */
    override fun loadData() {
        val repository = DataManager.InstanceHolder.INSTANCE
        val io = BackgroundSchedulers.io()
        // The deferred callable makes getFavoriteSongs run inside flatMap on the io scheduler.
        // Results are moved to the main thread before updateSections touches any views.
        val favorites = z0_2.d(
            FromCallableObservable { Unit }
                .subscribeOn(io)
                .flatMap { repository.getFavoriteSongs(100, false) }
                .observeOn(MainThreadScheduler.mainThread())
        ).map { songs -> Pair(favoriteKey, songs) }
        // Shared by all five subscriptions: a failed load only prints its stack trace, and
        // updateSections is not called for that section.
        val onError = Consumer<Throwable> { it.printStackTrace() }
        val onComplete = FunctionHelpers.EMPTY_ACTION
        AppUtils.bindToFragment(
            favorites.subscribe({ updateSections(it) }, onError, onComplete),
            this
        )
        AppUtils.bindToFragment(
            z0_2.d(repository.getLastAdded(100))
                .map { songs -> Pair(lastAddedKey, songs) }
                .subscribe({ updateSections(it) }, onError, onComplete),
            this
        )
        AppUtils.bindToFragment(
            z0_2.d(repository.getTopTracks(100))
                .map { songs -> Pair(topTracksKey, songs) }
                .subscribe({ updateSections(it) }, onError, onComplete),
            this
        )
        AppUtils.bindToFragment(
            z0_2.d(repository.getRecentlyPlayed(100))
                .map { songs -> Pair(recentKey, songs) }
                .subscribe({ updateSections(it) }, onError, onComplete),
            this
        )
        // Featured songs are computed from the whole library; subscribeOn(io) makes the
        // subscription to this chain happen on the io scheduler.
        val featured = repository.getAllSongs()
            .map { songs -> repository.getFeaturedSongs(songs) }
            .subscribeOn(io)
        val emptyConsumer = FunctionHelpers.EMPTY_CONSUMER
        AppUtils.bindToFragment(
            z0_2.d(
                featured.doOnNext { }
                    .doOnError { it.printStackTrace() }
            )
                .map { songs -> Pair(featuredKey, songs) }
                .subscribe({ updateSections(it) }, onError, onComplete),
            this
        )
    }

    /**
     * Precondition: binding must be set, that is, between createContentView and onDestroyView,
     * because every branch and the visibility switch below dereference it with !!. A key that
     * matches none of the five branches is still stored and still counts in the empty-state check.
     */
    fun updateSections(pair: Pair<String, List<Song>?>) {
        val type: String = pair.first
        val value: List<Song>? = pair.second
        dataMap.put(type, value)
        if (type == favoriteKey) {
            (binding!!.favourite as MyFavouriteComponentView).updateSongs(
                dataMap[favoriteKey]
            )
        } else if (type == lastAddedKey) {
            (binding!!.lastAdded as LastAddedComponentView).updateSongs(
                dataMap[lastAddedKey]
            )
        } else if (type == topTracksKey) {
            (binding!!.topTrack as TopTrackComponentView).updateSongs(
                dataMap[topTracksKey]
            )
        } else if (type == recentKey) {
            (binding!!.recentlyPlayed as RecentlyPlayedComponentView).updateSongs(
                dataMap[recentKey]
            )
        } else if (type == featuredKey) {
            (binding!!.featured as FeaturedComponentView).updateSongs(
                dataMap[featuredKey]
            )
        }
        // No data when every section is missing or empty
        var noData = dataMap.values.isEmpty()
        // After the put above, dataMap is never empty, so the loop decides the result. Any
        // non-null, non-empty list sets false and stops the loop; each null or empty entry leaves
        // it true. Example: {Favorite=[], Recent=[a]} gives false in whatever order the HashMap
        // yields its entries, while {Favorite=null, Recent=[]} gives true.
        if (!noData) {
            for (songs in dataMap.values) {
                if (songs != null && !songs.isEmpty()) {
                    noData = false
                    break
                } else {
                    noData = true
                }
            }
        }

        // Hidden on every update, so the loading view disappears with the first section that
        // arrives, whether or not it has songs.
        loadingView?.visibility = View.GONE
        // The scroll view and emptyView are shown exclusively: the scroll view is GONE exactly
        // when emptyView is VISIBLE.
        if (noData) {
            (binding!!.scrollView as NestedScrollView).visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            (binding!!.scrollView as NestedScrollView).visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Action of the empty state: opens ScanMusicActivity from the clicked view's context.
     */
    private fun onScanClick(view: View) {
        val intent = Intent(view.context, ScanMusicActivity::class.java)
        view.context.startActivity(intent)
    }

    /**
     * Relies on createContentView having set binding. Each section opens with its own PlayList: a
     * favourite list built here, the PlayList constants for last added, recent and top tracks, and
     * null for featured. Each lambda reads dataMap when the action fires, not now, so a click
     * before that section has loaded gets null.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: ForYouBinding = this.binding!!
        val favourite = PlayList().apply { id = PlayList.SPECIAL_ID_FAVORITE; name = getString(R.string.my_favourite) }
        binding.favourite.mOnActionClickListener = ForYouSectionListener(favourite) { dataMap[favoriteKey] }
        binding.lastAdded.mOnActionClickListener = ForYouSectionListener(PlayList.LAST_ADDED) { dataMap[lastAddedKey] }
        binding.recentlyPlayed.mOnActionClickListener = ForYouSectionListener(PlayList.RECENTLY_PLAYED) { dataMap[recentKey] }
        binding.topTrack.mOnActionClickListener = ForYouSectionListener(PlayList.TOP_TRACKS) { dataMap[topTracksKey] }
        binding.featured.mOnActionClickListener = ForYouSectionListener(null) { dataMap[featuredKey] }
        val recyclerView: LinearLayout = binding.container as LinearLayout
        val llm = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        // Set up Layout Animation
        val animationSet = AnimationSet(true).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0f
            ))
        }
        // A delay of 0.15 staggers the children by 0.15 × 300 = 45 ms, so the third child starts
        // 90 ms after the first.
        val controller = LayoutAnimationController(animationSet, 0.15f)

        recyclerView.setLayoutAnimation(controller)
        val nestedScrollView = this.binding!!.scrollView as NestedScrollView
        // The builder's result becomes emptyView, and its scan action is bound to onScanClick.
        val emptyViewBuilder = wk1(nestedScrollView.context)
        emptyViewBuilder.d(R.mipmap.ic_no_song_state)
        emptyViewBuilder.c(R.string.no_songs_found)
        emptyViewBuilder.a(
            R.drawable.ic_empty_icon_scan_music,
            R.string.scan_library,
            this::onScanClick
        )
        emptyView = emptyViewBuilder.b()
        val loadingView: LoadingView = LoadingView(nestedScrollView.context, null, 2)
        this.loadingView = loadingView
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollLayoutListener(
                nestedScrollView,
                nestedScrollView,
                this
            )
        )
        // Starting state until the first updateSections: the content is INVISIBLE (still measured
        // and laid out, unlike GONE), the empty view is hidden and the loading view is shown.
        nestedScrollView.setVisibility(View.INVISIBLE)
        emptyView?.visibility = View.GONE
        this.loadingView?.visibility = View.VISIBLE
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Looks up each required child in order: container, favourite, featured, lastadded,
        // recently, scrollView, toptrack. missingId always holds the id being looked up, so the
        // exception below names the first view that is absent.
        val inflate: View = inflater.inflate(R.layout.fragment_for_you, container, false)
        var missingId: Int = R.id.container
        var findViewById: View? = ViewBindings.findChildViewById(inflate, R.id.container)
        if (findViewById != null) {
            val linearLayout = findViewById as LinearLayout
            missingId = R.id.favourite
            findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.favourite)
            if (findViewById != null) {
                val myFavouriteComponentView = findViewById as MyFavouriteComponentView
                missingId = R.id.featured
                findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.featured)
                if (findViewById != null) {
                    val featuredComponentView = findViewById as FeaturedComponentView
                    missingId = R.id.lastadded
                    findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.lastadded)
                    if (findViewById != null) {
                        val lastAddedComponentView = findViewById as LastAddedComponentView
                        missingId = R.id.recently
                        findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.recently)
                        if (findViewById != null) {
                            val recentlyPlayedComponentView =
                                findViewById as RecentlyPlayedComponentView
                            missingId = R.id.scrollView
                            findViewById =
                                ViewBindings.findChildViewById<View>(inflate, R.id.scrollView)
                            if (findViewById != null) {
                                val nestedScrollView = findViewById as NestedScrollView
                                missingId = R.id.toptrack
                                findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.toptrack)
                                if (findViewById != null) {
                                    val topTrackComponentView = findViewById as TopTrackComponentView
                                    // The layout root must be a FrameLayout; it is both stored in
                                    // the binding and returned as the content view.
                                    val frameLayout = inflate as FrameLayout
                                    this.binding = ForYouBinding(
                                        frameLayout,
                                        linearLayout,
                                        myFavouriteComponentView,
                                        featuredComponentView,
                                        lastAddedComponentView,
                                        recentlyPlayedComponentView,
                                        nestedScrollView,
                                        topTrackComponentView
                                    )
                                    return frameLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val string = "Missing required view with ID: "
        val resourceName = inflate.resources.getResourceName(missingId)
        throw java.lang.NullPointerException(string + resourceName)
    }

    /**
     * Replays the container's entry animation, then calls refreshData; binding must still be set.
     */
    override fun reload() {
        (binding!!.container as LinearLayout).startLayoutAnimation()
        refreshData()
    }

    /**
     * Once binding is null, a later updateSections or reload fails on binding!!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Logs before calling super.onResume. Inside LibraryFragment's pager only the current page is
     * resumed, so this fires when For You is the visible tab.
     */
    override fun onResume() {
        AppLogger.logPageView("For_you")
        super.onResume()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
        const val ZERO_INDEX = 0

        // kind 1 of app.library.ResultRouter hands a loaded section here
        @JvmStatic fun onSectionLoaded(fragment: ForYouFragment, pair: Pair<String, List<Song>?>) = fragment.updateSections(pair)
    }
}
