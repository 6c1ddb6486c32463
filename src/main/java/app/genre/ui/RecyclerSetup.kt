package app.genre.ui

import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/** The name the genre pages use for RecyclerHelper.applyDefaults. */
fun RecyclerHelper.setup(recyclerView: RecyclerView, animateChanges: Boolean) =
    applyDefaults(recyclerView, animateChanges)
