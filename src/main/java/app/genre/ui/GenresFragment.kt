/*
 * Lists all genres with a count header above them. The adapter is created once per fragment and
 * outlives views, so each view attaches it and adds a header, and teardown removes both. Genres
 * come either from a DataManager stream subscribed in observeGenres or from a one-shot GenreLoader
 * call in loadGenres. updateGenres fills the adapter and the header from a genre list.
 */
package app.genre.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util2.AppLogger
import app.base.BaseListFragment
import app.databinding.GenresBinding
import app.library.CallbackAdapter
import app.library.CursorMapper
import app.library.DataManager
import app.rx.util.bindToFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainScheduler
import app.player.tasks.RecyclerHelper
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import io.reactivex.rxjava3.schedulers.Schedulers as SchedulerProvider
import app.library.TaskCallback
import com.google.android.gms.internal.ads.r20
import dev.android.player.framework.data.model.Genre
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import unnamed.LogHelper
import unnamed.MultiCallback

/**
 * Genres fragment.
 */
class GenresFragment : BaseListFragment() {

    val adapter: GenreAdapter by lazy { GenreAdapter() }

    var binding: GenresBinding? = null
    var headerAdapter: GenreCountHeader? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = GenresBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.recyclerview as IndexFastScrollRecyclerView).apply {
            adapter = this@GenresFragment.adapter
            RecyclerHelper.setup(this, false)
        }
        headerAdapter = GenreCountHeader(view.context)
        // Removed in onDestroyView; otherwise each recreated view would add another count header
        // to the shared adapter.
        adapter.addHeader(headerAdapter)
        r20.w(binding!!.recyclerview as IndexFastScrollRecyclerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter means the long-lived adapter no longer points at the old
        // RecyclerView.
        binding?.recyclerview?.adapter = null
        binding = null

        this.adapter.removeHeader(headerAdapter)
        headerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Genres")
    }

    override fun observeGenres() {
        // Queried on the io scheduler, delivered on the main thread and passed to bindToFragment.
        // Errors go to printErrorFinalCallback.
        DataManager.InstanceHolder.INSTANCE.genres
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(app.lyrics.ActionDispatcher(this, 1), MultiCallback.printErrorFinalCallback, ErrorHandlers.EMPTY_ACTION)
                .bindToFragment(this)
    }

    fun updateGenres(genres: List<Genre>, animate: Boolean) {
        adapter.setItems(genres)
        adapter.sectionKey = "name"
        // The header shows the list size: 12 genres give a count of 12, and an empty list gives 0.
        headerAdapter?.setCount(genres.size)
        if (animate) {
            (binding!!.recyclerview as IndexFastScrollRecyclerView).scheduleLayoutAnimation()
        }
        finishLoading()
    }

    override fun canChildScrollUp(mSwipeRefreshLayout: SwipeRefreshLayout, view: View?): Boolean {
        // canScrollVertically(-1) is true while the list can still move up, so pull-to-refresh
        // starts only at the top.
        return (binding!!.recyclerview as IndexFastScrollRecyclerView).canScrollVertically(-1)
    }

    override fun loadGenres() {
        // Runs GenreLoader through composeIoMain and hands the result to CallbackAdapter.
        LogHelper.composeIoMain(CallableObservable(GenreLoader), "this.compose(RxIOMainCompose())")
                .subscribe(CallbackAdapter(this, 4), MultiCallback.printErrorFinalCallback, ErrorHandlers.EMPTY_ACTION)
    }

    companion object {
        const val DEFAULT_INT: Int = 0
        const val DEFAULT_INDEX: Int = 0
    }
}
