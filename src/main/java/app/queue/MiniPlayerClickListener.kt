package app.queue

import android.view.View
import androidx.fragment.app.Fragment
import app.nowplaying.NowPlayingContainerFragment

/**
 * Kind 5 of app.sleeptimer.ClickDispatcher2, moved out of it so QueueFragment does not wait for the
 * other screens ClickDispatcher2 serves: the queue's mini player turns to the Now playing tab.
 */
class MiniPlayerClickListener(private val delegate: QueueFragment) : View.OnClickListener {
    override fun onClick(v: View) {
                val fragment: Fragment = delegate as QueueFragment
                // The parent must be a NowPlayingContainerFragment with a live binding, or this
                // throws.
                val container = fragment.parentFragment as NowPlayingContainerFragment
                val binding = container.binding!!
                binding.viewPager.currentItem = 1
    }
}
