/*
 * Hosts a web view page for search. onCreateView builds binding from the root frame, a progress
 * bar and the MusicWebView, and initView subscribes ListenerDispatcher to the debounced search
 * stream for the lifetime of the view. The web view is resumed and paused along with the fragment
 * and with the user-visible hint. onDestroyView removes the root's children and drops the binding.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.z0_2
import app.activity.BaseFragment
import app.permission2.ListenerDispatcher
import app.util2.AppLogger
import com.google.android.gms.internal.ads.qx
import dev.android.player.widget.misc.MusicWebView
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import util.lifecycle.bindToLifecycle

class SearchYoutubeFragment : BaseFragment() {
    @JvmField
    var binding: qx? = null
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView or after onDestroyView, when binding is null.
        if (binding == null) return
        if (isVisibleToUser) (binding!!.c as MusicWebView).onResume() else (binding!!.c as MusicWebView).onPause()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        z0_2.d(SearchDebouncer.getDebouncedSearch())
            .subscribe(ListenerDispatcher(this, 12), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
            .bindToLifecycle(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.a as FrameLayout).removeAllViews()
        binding = null
    }

    /**
     * Reads binding through !!, so it relies on the view still existing when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        (binding!!.c as MusicWebView).onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding!!.c as MusicWebView).onResume()
        // Logged on every resume, not only the first.
        AppLogger.logEvent("Search", "Youtube")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search_youtube, container, false).also {
            val p = it.findViewById<ProgressBar>(R.id.progress)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.progress)}")
            val webView = it.findViewById<MusicWebView>(R.id.webview)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.webview)}")
            binding = qx(it as FrameLayout, p, webView)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0
        /**
         * const makes this a compile-time constant that is inlined where it is used, whereas
         * DEFAULT_INT is a static field.
         */
        const val ZERO_INT = 0
    }
}
