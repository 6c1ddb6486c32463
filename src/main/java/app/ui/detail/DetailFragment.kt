/*
 * Builds a collapsing detail page. onCreateView inflates the layout, checks that every required
 * view exists, wraps them in a CoverBinding held in binding, then sets up the toolbar, the rounded
 * header holder and the app-bar listener. Subclasses fill the page through setTitleText,
 * bindAdapter or recyclerAdapter, and get a Glide Target from createCoverTarget. CoverTarget puts
 * the loaded bitmap into the round icon and passes it to applyBlurredCover, which processes it off
 * the main thread and delivers the result through ListenerDispatcher. binding exists only from
 * onCreateView until onDestroyView, and every accessor dereferences it with !!, so they must be
 * called inside that window.
 */
package app.ui.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import app.activity.BaseFragment
import app.permission2.ListenerDispatcher
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandler
import app.util2.ResultUtils
import compat.ColorResolver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.mp3player.playmusic.R
import screen.StatusBarUtils
import ui.bindings.CoverBinding
import util.disposable.DisposableMap

/**
 * Open base class: subclasses supply the list content and the cover image, while this class owns
 * the layout, the action bar and the menu.
 */
open class DetailFragment : BaseFragment() {


    @JvmField
    var binding: CoverBinding? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_base_detail,
            container,
            false
        )
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.appbar
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.blur
            val blur = ViewBindings.findChildViewById<ImageView>(view, R.id.blur)
            if (blur != null) {
                missingId = R.id.collapsing
                val collapsing = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing)
                if (collapsing != null) {
                    missingId = R.id.cover_icon
                    val coverIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cover_icon)
                    if (coverIcon != null) {
                        missingId = R.id.detail_description
                        val detailDescription = ViewBindings.findChildViewById<TextView>(view, R.id.detail_description)
                        if (detailDescription != null) {
                            missingId = R.id.detail_title
                            val detailTitle = ViewBindings.findChildViewById<TextView>(view, R.id.detail_title)
                            if (detailTitle != null) {
                                missingId = R.id.recyclerview
                                val recyclerview =
                                    ViewBindings.findChildViewById<IndexFastScrollRecyclerView>(view, R.id.recyclerview)
                                if (recyclerview != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        missingId = R.id.toolbar_title
                                        val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
                                        if (toolbarTitle != null) {
                                            missingId = R.id.top_container
                                            val topContainer =
                                                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.top_container)
                                            if (topContainer != null) {
                                                missingId = R.id.topHolder
                                                val topHolder = ViewBindings.findChildViewById<View>(view, R.id.topHolder)
                                                if (topHolder != null) {
                                                    // The cast requires the layout root to be a
                                                    // CoordinatorLayout; any other root throws
                                                    // ClassCastException before binding is assigned.
                                                    binding = CoverBinding(
                                                        view as CoordinatorLayout,
                                                        appbar,
                                                        blur,
                                                        collapsing,
                                                        coverIcon,
                                                        detailDescription,
                                                        detailTitle,
                                                        recyclerview,
                                                        toolbar,
                                                        toolbarTitle,
                                                        topContainer,
                                                        topHolder
                                                    )
                                                    val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams

                                                    // Replaces whatever top margin the XML set with the
                                                    // status bar height, so the toolbar starts below the
                                                    // status bar. For example, a 24px status bar gives a
                                                    // 24px margin even if the layout declared 8px.
                                                    toolbarParams.topMargin = StatusBarUtils.getStatusBarHeight(context)
                                                    toolbar.layoutParams = toolbarParams


                                                    val holder = GradientDrawable(
                                                    ).apply {
                                                        val color = ColorResolver.resolve(requireContext(), R.color.black)
                                                        setColor(color)
                                                        // The eight values are x/y radius pairs for
                                                        // top-left, top-right, bottom-right and bottom-left.
                                                        // The top two corners get the 16f radius and the
                                                        // bottom two stay square.
                                                        cornerRadii = floatArrayOf(
                                                            ResultUtils.dp( 16f),
                                                            ResultUtils.dp(16f),
                                                            ResultUtils.dp(16f),
                                                            ResultUtils.dp( 16f),
                                                            0f,
                                                            0f,
                                                            0f,
                                                            0f,
                                                        )
                                                    }
                                                    binding!!.topHolder.background = holder

                                                    (activity as? AppCompatActivity)?.let {
                                                        // Title display is turned off because the text is
                                                        // shown in detailTitle and toolbarTitle by
                                                        // setTitleText. Home-as-up adds the back arrow.
                                                        it.setSupportActionBar(binding!!.toolbar)
                                                        it.supportActionBar?.setDisplayShowTitleEnabled(false)
                                                        it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                                    }
                                                    // Clearing the collapsing title stops
                                                    // CollapsingToolbarLayout from drawing its own text
                                                    // over the header.
                                                    binding!!.collapsing.title = ""

                                                    binding!!.appbar.addOnOffsetChangedListener(object : AppBarListener() {
                                                        override fun onStateChanged(
                                                            state: Int,
                                                            oldState: Int,
                                                            verticalOffset: Int
                                                        ) {
                                                            // A state of -1 hides the rounded holder and every
                                                            // other state shows it. INVISIBLE keeps its space in
                                                            // the layout, so nothing shifts when it toggles.
                                                            binding!!.topHolder.visibility =
                                                                if (state == -1) View.INVISIBLE else View.VISIBLE
                                                        }
                                                    })




                                                    return binding!!.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // full resource name, for example the toolbar id, and the inflated view is discarded.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



    /**
     * A value of -1 means no fallback resource, so a failed load falls back to Glide's error
     * drawable. For example, createCoverTarget(coverRes = R.drawable.x) shows x in the icon but
     * builds the blur from the error drawable.
     */
    fun createCoverTarget(imageRes : Int=-1 , coverRes:Int = -1)
    :Target<Bitmap>{
        return CoverTarget(binding!!.coverIcon , binding!!.blur , imageRes , coverRes)
    }

    /**
     * The ViewTarget wraps the cover icon, so view means the icon here. blurView only ever
     * receives the blurred or fallback image.
     */
    inner class CoverTarget(
        iconView :ImageView ,
        val blurView: ImageView ,
        val imageRes : Int,
    val coverRes : Int


    ) : ViewTarget<ImageView, Bitmap>(iconView) {


        /**
         * Only the icon shows the placeholder; the blur view keeps its previous content while
         * loading.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            view.setImageDrawable(placeholder)
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>? ) {

            view.setImageBitmap(resource)
            // The same bitmap that fills the icon is handed off for blurring into the background.
            applyBlurredCover(resource)
        }

        /**
         * Left empty, so a cleared request leaves the last image in both views.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The icon and the blur view fall back independently: coverRes controls the icon and
            // imageRes controls the background.
            if(coverRes != -1 ) view.setImageResource(coverRes)
            else view.setImageDrawable(errorDrawable)
            if(imageRes!= -1) blurView.setImageResource(imageRes)
            else if(errorDrawable != null){

                // Without imageRes, the error drawable is rasterised at its intrinsic size into an
                // RGB_565 bitmap. That format has no alpha channel, so transparent areas come out
                // opaque before blurring.
                val resource = Bitmap.createBitmap(
                    errorDrawable.intrinsicWidth, errorDrawable.intrinsicHeight,
                    Bitmap.Config.RGB_565
                )

                val canvas = Canvas(resource)
                errorDrawable.setBounds(0, 0, canvas.width, canvas.height)
                errorDrawable.draw(canvas)


                // From here the failure path reuses the success path, so the background is blurred
                // from the error image.
                applyBlurredCover(resource)
            }
        }

    }


    /**
     * ResultTask kind 0 runs on the computation scheduler and its result is delivered on the main thread.
     * The observer is stored in DisposableMap under this fragment.
     */
    fun applyBlurredCover(  bitmap: Bitmap ) {



        // Each call builds a new independent chain. Several loads in a row therefore run several
        // blurs, and each result is delivered separately.
        val single = Single.fromCallable(ResultTask(bitmap, this, 0))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // A successful result goes to ListenerDispatcher with this fragment and the value 2.
        // Errors go to RxJava's built-in missing-error handler instead of a dedicated callback.
        val observer = ConsumerSingleObserver(ListenerDispatcher(this, 2), ErrorHandler.ON_ERROR_MISSING)
        single.subscribe(observer)
        // The observer is registered after subscribe, so the subscription is already running when
        // it is recorded.
        DisposableMap.add(this, observer)

    }


    /**
     * Throws NullPointerException if read outside the view lifecycle, because binding is then
     * null.
     */
    val recyclerView: RecyclerView get() = binding!!.recyclerview
    /**
     * Reads and writes go straight to the binding's recycler view, with no copy kept in the
     * fragment.
     */
    var recyclerAdapter: RecyclerView.Adapter<*>?
        get() = binding!!.recyclerview.adapter
        set(adapter) {
        binding!!.recyclerview.adapter = adapter
    }

    /**
     * Same effect as assigning recyclerAdapter; it exists as a named call for callers.
     */
    fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerAdapter = adapter
    }

    /**
     * The expanded header title and the collapsed toolbar title always receive the same text. A
     * null title clears both.
     */
    fun setTitleText( title : String?) {

        binding!!.detailTitle.text = title
        binding!!.toolbarTitle.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        // After this, every binding!! access throws until onCreateView runs again.
        binding = null
    }

    /** The app bar listener of this page: it fades the page's header views (CollapsingAlphaListener). */
    abstract inner class AppBarListener : CollapsingAlphaListener() {
        /**
         * Gives Java code inside listener subclasses direct access to the enclosing fragment as a
         * field.
         */
        @JvmField
        val fragment: DetailFragment = this@DetailFragment
    }

    companion object {
        const val ZERO_INDEX = 0
    }


}
