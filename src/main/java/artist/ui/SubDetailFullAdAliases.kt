package artist.ui

import androidx.fragment.app.Fragment
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd

/** The artist page's full-screen ad, under the name the page calls it by. */
internal fun SubDetailFullAd.attach(fragment: Fragment) = loadArtistsAd(fragment)
