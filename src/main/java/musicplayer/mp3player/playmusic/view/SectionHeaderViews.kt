package musicplayer.mp3player.playmusic.view

import android.widget.TextView
import dev.android.player.widget.text.CornersButton
import viewbinding.RecyclerDialogBinding

// The names the For You sections use for the views of their shared header (view_base_for_your_component).
val RecyclerDialogBinding.tv: TextView get() = titleView
val RecyclerDialogBinding.title: TextView get() = titleView
val RecyclerDialogBinding.btnViewMore: CornersButton get() = negativeButton
