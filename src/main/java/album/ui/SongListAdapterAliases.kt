/*
 * Extension aliases that forward album-page calls straight to SongListAdapter's header, song-list
 * and banner-ad methods.
 */
package album.ui

import android.content.Context
import android.view.View
import dev.android.player.framework.data.model.Song
import ui.songdetail.SongListAdapter

/** SongListAdapter's members under the names the album page calls them by. */
internal fun SongListAdapter.addHeaderView(header: View?) = addHeader(header)

internal fun SongListAdapter.removeHeaderView(header: View?) = removeHeader(header)

internal fun SongListAdapter.setItems(songs: List<Song>) = setSongs(songs)

/**
 * attach loads the banner ad and detach destroys it, each given the caller's context, which may be
 * null.
 */
internal fun SongListAdapter.attach(context: Context?) = loadBannerAd(context)

internal fun SongListAdapter.detach(context: Context?) = destroyBannerAd(context)
