/*
 * Feeds a RecyclerView with songs, optional header views placed before them, and native banner
 * slots placed between songs once a banner view is attached. A position is resolved in three
 * layers: headers first, then banner slots derived from the refresh interval, then the song index
 * in BaseListAdapter. loadBannerAd reads the item banner config, picks request values by country
 * and new-user flag, and starts a load whose listener gets a refresh callback. destroyBannerAd
 * detaches and releases that banner. Tapping a song row either opens the now-playing screen or
 * starts playback.
 */
package ui.songdetail

import adbuilder.AdMobBuilder
import adconfig.ItemBannerConfig
import adloader.NativeAdLoader
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.d_2
import app.nav.NowPlayingLauncher as Navigator
import app.playback.SessionState
import app.ui.components.SongItemView
import app.ui.holder.ViewHolder
import app.util2.AppPrefs
import com.google.ads.ADRequestList
import com.google.android.gms.internal.ads.si0
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import app.util.CountryUtil
import adapter.BaseListAdapter
import musicplayer.mp3player.playmusic.R
import nativeads.BannerAdListener
import nativeads.NativeBannerState
import org.json.JSONObject
import prefs.AppPreferences
import util.disposable.BackgroundRunner

class SongListAdapter : BaseListAdapter<Song>() {

    /**
     * Id and kind of the Album, Artist, PlayList or Genre given to setSource; any other source,
     * Directory included, gives (0, NA).
     */
    @JvmField
    var sourceIdPair: Pair<Long, IdType> = Pair(0L, IdType.NA)
    /**
     * Passed to each song row on bind; change it through setCanDrag so rows are rebound.
     */
    private var canDrag: Boolean = false
    var showTrackNumber: Boolean = false
    // The field the list is sorted by (a SortStatus key): each row shows it.
    var sortKey: String? = null
    /**
     * Set by setSource and handed unchanged to each SongItemView.
     */
    var fromSource: Serializable? = null
    /**
     * Shared banner state holding the ad view reference, loader, config and loading flag;
     * isViewAttached decides whether banner slots shift positions at all.
     */
    private val bannerAds: NativeBannerState = NativeBannerState()
    // Header views (e.g. the sort header) come before the rows, each with its own view type.
    private val headers = ArrayList<View>()

    /**
     * A new header shifts every row by one, so the whole list is refreshed; null or an already
     * present view is ignored.
     */
    fun addHeader(header: View?) {
        if (header != null && !headers.contains(header)) {
            headers.add(header)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces all headers with at most this one view.
     */
    fun setHeader(header: View?) {
        headers.clear()
        addHeader(header)
        notifyDataSetChanged()
    }

    /**
     * Refreshes only when the view really was a header.
     */
    fun removeHeader(header: View?) {
        if (headers.remove(header)) {
            notifyDataSetChanged()
        }
    }

    fun setSongs(songs: List<Song>) = setData(songs)

    /**
     * Alias for getItemViewType, used by getItemAt.
     */
    fun getItemType(position: Int): Int = getItemViewType(position)

    /**
     * Only BaseViewHolder subclasses are bound, so header holders from onCreateViewHolder are left
     * alone because the header view carries its own content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BaseViewHolder) return
        val songViewHolder = holder as BaseViewHolder
        when (songViewHolder) {
            is SongViewHolder -> {
                // position is the adapter position; getData subtracts headers and banner slots to
                // reach the song.
                val song = getData(position)
                try {
                    // Stored for onClick; the display flags are pushed before bind so the row
                    // draws with them.
                    songViewHolder.song = song
                    songViewHolder.itemView.setShowTrackNumber(showTrackNumber)
                    songViewHolder.itemView.setIsCanDrag(canDrag)
                    songViewHolder.itemView.setFromSource(fromSource)
                    songViewHolder.itemView.bind(song, sortKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            is AdViewHolder -> {
                // One shared banner view serves every ad slot, so it moves into whichever
                // container is being bound; if the reference is gone, adView is null, addView
                // throws and the catch prints it.
                val frameLayout: FrameLayout = songViewHolder.itemView as FrameLayout
                try {
                    val adView = bannerAds.viewRef?.get()
                    // 先从父容器移除有可能存在的 bannerView
                    val parent = adView?.parent
                    if (parent != null && parent is ViewGroup) {
                        parent.removeView(adView)
                    }
                    // 不管第一次还是回收复用，都需要添加进当前的广告位容器
                    frameLayout.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Headers get HEADER_TYPE plus their index, so with two headers the types are 1000 and 1001
     * and onCreateViewHolder can find the exact view; banners are 1 and songs 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < headers.size) return HEADER_TYPE + position
        // With interval F, rows where (position - header count + 1) is a multiple of F + 1 are
        // banners. With F = 30, positions 30, 61, 92… after the headers are ads, so 30 songs precede each.
        if (bannerAds.isViewAttached() && (position - headers.size + 1) % (bannerAds.getRefreshInterval() + 1) == 0) {
            return 1 // 广告
        }
        return 0
    }

    /**
     * Adds one banner slot per full interval of songs when a view is attached and the interval is
     * positive. With one header, 60 songs and an interval of 30 the count is 1 + 60 + 60 / 30 =
     * 63.
     */
    override fun getItemCount(): Int {
        val i = super.getItemCount()
        return headers.size + if (bannerAds.isViewAttached() && bannerAds.getRefreshInterval() > 0) {
            i + (i / bannerAds.getRefreshInterval())
        } else {
            i
        }
    }

    /**
     * Only song rows map back to a Song; banner and header positions give null.
     */
    override fun getItemAt(position: Int): Any? {
        return when (getItemType(position)) {
            0 -> {
                super.getItemAt(position - headers.size) as Song?
            }
            1 -> {
                null
            }
            else -> {
                null
            }
        }
    }

    /**
     * Does nothing unless context is an Activity. Otherwise it detaches the shared view, drops its
     * reference, destroys the loader and clears the loading flag, so a later loadBannerAd starts
     * from scratch.
     */
    fun destroyBannerAd(context: Context?) {
        val activity: Activity = context as? Activity ?: return

        val view = bannerAds.viewRef?.get()
        if (view != null) {
            val parent = view.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(view)
            }
        }
        bannerAds.viewRef?.clear()
        bannerAds.viewRef = null

        bannerAds.adData?.destroy(activity)
        bannerAds.adData = null
        bannerAds.isLoading = false
    }

    /**
     * Maps an adapter position to a song index. With one header, an attached banner and interval
     * 30, position 32 gives pos 31, offset (31 + 1) / 31 = 1, so song index 30.
     */
    override fun getData(position: Int): Song {
        var pos = position
        pos -= headers.size
        if (bannerAds.isViewAttached()) {
            //(pos + 1)：当前位置+1（把广告项考虑进去）
            //(getRefreshInterval() + 1)：每组总item数（F个歌曲 + 1个广告）
            //(pos + 1) / (F + 1)：计算当前位置对应的广告偏移量
            val adBannerOffset = (pos + 1) / (bannerAds.getRefreshInterval() + 1)
            pos -= adBannerOffset
        }
        return super.getData(pos) as Song
    }

    /**
     * Requires an Activity and more items than the banner interval; itemCount here already
     * includes headers.
     */
    fun loadBannerAd(context: Context?) {
        val activity: Activity = context as? Activity ?: return
        if (itemCount > bannerAds.getRefreshInterval()) {
            // Handed to BannerAdListener so the list can be redrawn from outside this method.
            val refresh = { notifyDataSetChanged() }
            // Remote item banner config is read once and cached; the interval is at least 20 items
            if (ItemBannerConfig.instance == null) {
                ItemBannerConfig.instance = ItemBannerConfig()
                // A missing preference parses as an empty object, so enabled falls back to true
                // and the interval to 30; malformed JSON is printed and the instance keeps what
                // its constructor set.
                val json = AppPreferences.getString("item_banner_config", "{}")
                try {
                    val jsonObject = JSONObject(json)
                    ItemBannerConfig.instance!!.enabled = jsonObject.optBoolean("enable", true)
                    ItemBannerConfig.instance!!.itemInterval = jsonObject.optInt("item_interval", 30)
                    val current = ItemBannerConfig.instance!!
                    if (current.itemInterval < 20) {
                        current.itemInterval = 20
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val config = ItemBannerConfig.instance
            bannerAds.config = config
            // A disabled config returns before the loading flag or loader is touched.
            if (config != null && !config.enabled) {
                Log.d("ItemNativeBanner", "远端未启用，不加载")
                return
            }
            // isLoading is set below and cleared by destroyBannerAd, so a load in progress blocks
            // new requests.
            if (bannerAds.isLoading) return
            if (bannerAds.adData == null) bannerAds.adData = NativeAdLoader()
            // A request is built only while no banner view is attached; once one is, later calls
            // only refresh the loader and config fields.
            if (!bannerAds.isViewAttached()) {
                bannerAds.isLoading = true
                val listener = BannerAdListener(bannerAds, refresh)
                val adList = ADRequestList(listener)
                val isNewUser = AppPrefs.getInstance(activity).isNewUser
                val country = CountryUtil.getCountry(activity)
                val eventTracker: si0
                val admobPlacementId: ViewHolder
                val mopubPlacementId: ViewHolder
                val fbBidder: d_2
                val fbAdc: d_2
                val pl: d_2
                var moPubBidderId : ViewHolder
                    // The request varies by country code, with branches for "IN" and "US" and a
                    // default for every other value, and by the new-user flag. Each of the six
                    // branches assigns all seven values, which lets them be declared without
                    // initialisers.
                    when (country) {
                        "IN" -> {
                            if (isNewUser) {
                                eventTracker = si0("B_N_ItemNewUser_IN")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000001")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000002")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000003")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000004")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000005")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000006")
                            }else {
                                eventTracker = si0("B_N_Item_IN")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000007")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000008")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000009")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000010")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000011")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000012")
                            }
                        }
                        "US" -> {
                            if (isNewUser) {
                                eventTracker = si0("B_N_ItemNewUser_US")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000013")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000014")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000015")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000016")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000017")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000018")
                            } else {
                                eventTracker = si0("B_N_Item_US")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000019")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000020")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000021")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000022")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000023")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000024")
                            }
                        }
                        else -> {
                            if (isNewUser) {
                                eventTracker = si0("B_N_ItemNewUser")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000025")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000026")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000027")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000028")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000029")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000030")
                            } else {
                                eventTracker = si0("B_N_Item")
                                admobPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000031")
                                mopubPlacementId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000032")
                                fbBidder = d_2(activity, "ca-app-pub-0000000000000000/0000000033")
                                fbAdc = d_2(activity, "ca-app-pub-0000000000000000/0000000034")
                                pl = d_2(activity, "ca-app-pub-0000000000000000/0000000035")
                                moPubBidderId = ViewHolder(activity, "ca-app-pub-0000000000000000/0000000036")
                            }
                        }
                    }

                // Builds the request list from the native banner layout and the chosen values,
                // then starts loading through the loader created above.
                adList.addAll(
                    AdMobBuilder.build(
                        activity, R.layout.view_native_banner_ad, null, eventTracker, admobPlacementId, mopubPlacementId, fbBidder, fbAdc, pl, moPubBidderId
                    )
                )
                bannerAds.adData?.load(activity, adList)
            }
        } else {
            Log.d("ItemNativeBanner", "数据量不足，不加载广告 当前数据量：${itemCount}")
        }
    }

    /**
     * Resolves the id and kind once so callers can read sourceIdPair, and rebinds rows with the
     * new source.
     */
    fun setSource(source: Serializable?) {
        fromSource = source
        sourceIdPair = when (source) {
            is Album -> Pair(source.id, IdType.Album)
            is Artist -> Pair(source.id, IdType.Artist)
            is PlayList -> Pair(source.id, IdType.Playlist)
            is Genre -> Pair(source.id, IdType.Genre)
            is Directory -> Pair(0L, IdType.NA)
            else -> Pair(0L, IdType.NA)
        }
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so the new drag state reaches each SongItemView.
     */
    fun setCanDrag(value: Boolean) {
         canDrag = value
         notifyDataSetChanged()
     }
    val dragEnabled: Boolean get() = canDrag
    val headerCount: Int get() = headers.size

    /**
     * Header types index straight into headers; the view is first removed from any old parent,
     * since a view can have only one parent and the holder may be recreated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType >= HEADER_TYPE) {
            val header = headers[viewType - HEADER_TYPE]
            (header.parent as? ViewGroup)?.removeView(header)
            return object : RecyclerView.ViewHolder(header) {}
        }
        return when (viewType) {
            // Unknown types fall back to a song row.
            1 -> { AdViewHolder(FrameLayout(parent.context)) } // 广告
            0 -> { SongViewHolder(SongItemView(parent.context)) }// 歌曲
            else -> { SongViewHolder(SongItemView(parent.context)) }
        }
    }

    companion object {
        /**
         * Header types start here, well above the banner (1) and song (0) types.
         */
        const val HEADER_TYPE = 1000
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Its FrameLayout is the container onBindViewHolder moves the banner into; the minimum height
     * keeps the slot sized while it is empty.
     */
    inner class AdViewHolder(val adView: View) : BaseViewHolder(adView) {
        init {
            adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adView.minimumHeight = adView.resources.getDimensionPixelSize(R.dimen.ad_native_banner_height)
        }
    }

    inner class SongViewHolder(val itemView: SongItemView) : BaseViewHolder(itemView), View.OnClickListener {

        var song: Song? = null

        /**
         * If the tapped song is the session's current song and it is playing, this opens
         * now-playing, which requires the context to be an Activity for the cast. Otherwise it
         * plays the song through BackgroundRunner and emits it on songSubject.
         */
        override fun onClick(v: View?) {
            val context = v?.context ?: return
            val song = this.song ?: return
            if (song.id == SessionState.sessionId && SessionState.playing) {
                Navigator.openNowPlaying(context as Activity)
            } else {
                BackgroundRunner.run(PlaySongTask(this@SongListAdapter, song, context))
                SessionState.songSubject.onNext(song)
            }
        }

        /**
         * Each row listens for its own clicks; song is read at click time, so rebinding changes
         * what a tap plays.
         */
        init {
            itemView.setOnClickListener(this)
        }
    }
}
