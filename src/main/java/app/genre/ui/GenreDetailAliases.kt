package app.genre.ui

import androidx.fragment.app.Fragment
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd

/** The genre page's full-screen ad, under the names the page calls it by. */
internal val SubDetailFullAd.instance: SubDetailFullAd get() = this
internal fun SubDetailFullAd.register(fragment: Fragment) = loadGenresAd(fragment)
