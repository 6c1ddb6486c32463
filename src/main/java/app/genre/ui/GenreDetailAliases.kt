package app.genre.ui

import app.ui.detail.DetailFragment
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd
import ui.bindings.HeaderBinding

/** The members the genre page calls under other names than their classes declare. */
internal val HeaderBinding.container get() = layout

internal val HeaderBinding.title get() = label

internal var DetailFragment.recyclerAdapter
    get() = recyclerView.adapter
    set(value) { bindAdapter(value!!) }

internal val SubDetailFullAd.instance get() = this

internal fun SubDetailFullAd.register(fragment: GenreDetailFragment) = loadGenresAd(fragment)

