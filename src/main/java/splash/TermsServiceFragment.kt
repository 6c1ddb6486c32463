/*
 * Shows the terms screen and drives the loading phase that ends in SplashActivity.openMain.
 * initView lays out the description, turns its phrases into links, animates it in, and may start
 * loading a first ad whose result is posted to the handler. onStartClicked schedules the minimum
 * and maximum waits and starts a progress animator. TermsHandlerCallback combines those signals
 * and calls resetLoadingState. The binding and handler live from onCreateView to onDestroyView,
 * and the loading flags are shared with the handler callback and the listeners.
 */
package splash

import android.animation.ValueAnimator
import app.di.CallbackDispatcher
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.activity.BaseFragment
import app.click.ActionClickListener
import app.util2.AppLogger
import app.util2.AppPrefs
import adconfig.FirstAdConfig
import app.support.PolicyLinkOpener
import audio.DialogHelper
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import viewbinding.FragmentTermServiceBinding
import androidx.core.content.ContextCompat
import spans.LinkSpans
import logging2.LogSink
import java.util.regex.Pattern
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.FirstSplashAd
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity
import appcontext.AppContextHolder
import links.LinkMovement
import links.LinkRule
import links.LinkSpan

class TermsServiceFragment : BaseFragment() {

    companion object {
        const val MSG_ANIMATION_END = 1
        const val MSG_AD_RESULT = 2
        const val MSG_MIN_DURATION = 3
        const val MSG_MAX_DURATION = 4
        const val MSG_START_PROGRESS = 5
        const val INITIAL_PAGE = 0
    }

    /**
     * Starts true so nothing navigates before the first onResume; resetLoadingState opens the main
     * screen only while this is false.
     */
    var isPaused = true
    var progressAnimator: ValueAnimator? = null
    /**
     * These flags are set during a loading run and never cleared here, so a second Start after the
     * animation has ended goes straight to resetLoadingState.
     */
    var animationEnded = false
    var adLoaded = false
    var minDurationPassed = false

    @JvmField
    var binding: FragmentTermServiceBinding? = null
    @JvmField
    var handler: Handler? = null

    /**
     * Decides in onStartClicked whether Start waits for an ad or finishes at once.
     */
    var adsEnabled = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Adjust desc margin for navigation bar
        val hasNavigationBar = try {
            val defaultDisplay = activity!!.windowManager.defaultDisplay
            val size = Point()
            val realSize = Point()
            defaultDisplay.getSize(size)
            defaultDisplay.getRealSize(realSize)
            realSize.y != size.y
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (hasNavigationBar) {
            val descView = binding!!.B as TextView
            val params = descView.layoutParams as ViewGroup.MarginLayoutParams
            val bottomMargin = params.bottomMargin
            val resources = activity!!.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // Adds the platform's navigation_bar_height dimension, or nothing if it is not found:
            // a 48 px margin with a 126 px bar becomes 174 px.
            params.bottomMargin = bottomMargin + if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            descView.layoutParams = params
        }

        // Set text
        (binding!!.B as TextView).text = getString(
            R.string.terms_of_service_guide,
            getString(R.string.start),
            getString(R.string.privacy_policy),
            getString(R.string.terms_of_service)
        )

        // Bind start
        (binding!!.A as FrameLayout).setOnClickListener(ActionClickListener(this, 5))

        // The rest of the link setup turns the privacy and terms phrases in the description into
        // coloured, tappable links.
        val desc = binding!!.B as TextView

        val ruleList = ArrayList<LinkRule>()
        var currentText = desc.text
        val context = desc.context

        // Setup spannable
        var spannable: Spannable? = null

        // Privacy Policy
        val privacyRule = LinkRule(getString(R.string.privacy_policy))
        privacyRule.color = ContextCompat.getColor(view.context, R.color.colorAccent)
        privacyRule.action = LinkSpans.OnLinkClickListener { PolicyLinkOpener.openPrivacyPolicy(view.context) }
        ruleList.add(privacyRule)

        // Terms of Service
        val termsRule = LinkRule(getString(R.string.terms_of_service))
        termsRule.color = ContextCompat.getColor(view.context, R.color.colorAccent)
        termsRule.action = CallbackDispatcher(view, 15)
        ruleList.add(termsRule)

        // Process regex rules
        var i = 0
        // A rule with a pattern is replaced by one copy per match in the text. i stays put so the
        // slot is checked again, and size shrinks so the appended copies are not rescanned.
        // Example: [A, whose pattern matches twice, B] becomes [B, A1, A2], and only B is checked
        // next.
        var size = ruleList.size
        while (i < size) {
            val rule = ruleList[i]
            if (rule.pattern != null) {
                val matcher = rule.pattern.matcher(currentText)
                while (matcher.find()) {
                    val newRule = LinkRule(rule)
                    newRule.updateText(matcher.group())
                    ruleList.add(newRule)
                }
                ruleList.removeAt(i)
                size--
                continue
            }
            i++
        }

        // Process clickable rules
        if (ruleList.isNotEmpty()) {
            val sortedRuleList = ruleList
            var index = 0
            var ruleText = currentText
            val listSize = sortedRuleList.size

            while (index < listSize) {
                val rule = sortedRuleList[index]
                // A prefix or suffix is joined to the phrase with a space, the phrase in the text
                // is replaced by the joined form, and the joined form is passed to the rule's
                // updateText.
                if (rule.prefix != null) {
                    val newText = "${rule.prefix} ${rule.phrase}"
                    ruleText = TextUtils.replace(ruleText, arrayOf(rule.phrase), arrayOf<CharSequence>(newText))
                    sortedRuleList[index].updateText(newText)
                }
                if (rule.suffix != null) {
                    val newText = "${rule.phrase} ${rule.suffix}"
                    ruleText = TextUtils.replace(ruleText, arrayOf(rule.phrase), arrayOf<CharSequence>(newText))
                    sortedRuleList[index].updateText(newText)
                }
                index++
            }

            for (rule in ruleList) {
                if (spannable == null) {
                    spannable = SpannableString.valueOf(ruleText)
                }

                // Pattern.quote makes the phrase match literally, so characters such as "." or "("
                // in a translated name are not read as regex syntax.
                val matcher = Pattern.compile(Pattern.quote(rule.phrase)).matcher(ruleText)
                var updatedSpannable: Spannable = spannable
                while (matcher.find()) {
                    val start = matcher.start()
                    if (start >= 0) {
                        // With a replacement, the text is rebuilt with it and the span covers the
                        // replacement's length on the new copy. Otherwise the span covers the
                        // phrase on the current spannable. Example: a phrase found at 40 with
                        // length 14 gets a link from 40 to 54.
                        if (!TextUtils.isEmpty(rule.replacement)) {
                            ruleText = TextUtils.replace(
                                spannable,
                                arrayOf(rule.phrase),
                                arrayOf<CharSequence>(rule.replacement)
                            )
                            updatedSpannable = SpannableString.valueOf(ruleText)
                            val end = rule.replacement.length + start
                            updatedSpannable.setSpan(
                                LinkSpan(context, rule),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val end = rule.phrase.length + start
                            spannable.setSpan(
                                LinkSpan(context, rule),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Carries this rule's result into the next rule's pass.
                spannable = updatedSpannable
            }

            desc.text = spannable

            val movement = desc.movementMethod
            // Installs the shared LinkMovement, created on first use, only when the view does not
            // already use one and accepts link clicks.
            if (movement == null || movement !is LinkMovement) {
                if (desc.linksClickable) {
                    if (LinkMovement.instance == null) {
                        LinkMovement.instance = LinkMovement()
                    }
                    desc.movementMethod = LinkMovement.instance
                }
            }
        }

        // Start animation
        (binding!!.B as TextView).startAnimation(createFadeSlideAnimation(750L, 400L, 300.0F))
        (binding!!.A as FrameLayout).startAnimation(createFadeSlideAnimation(750L, 200L, 300.0F))

        // Logged each time the view is initialised.
        AppLogger.logEvent("Policy", "Policy_PV")
        setNavigationEnabled(true)

        // Example: with isLoaded false in prefs and no "enable" key in the config, this is true; a
        // stored isLoaded of true turns waiting off.
        adsEnabled = !FirstAdConfig.prefs.getBoolean("isLoaded", false) &&
            FirstAdConfig.getConfig().optBoolean("enable", true)

        val activity = activity
        if (activity != null && adsEnabled) {
            // Both callbacks post MSG_AD_RESULT, with obj false from write and true from flush.
            // handler?. drops the result once onDestroyView has cleared the handler.
            FirstSplashAd.instance.loadAd(activity, object : LogSink {
                override fun write(error: String?) {
                    val message = Message.obtain()
                    message.what = MSG_AD_RESULT
                    message.obj = false
                    handler?.sendMessage(message)
                }

                override fun flush() {
                    val message = Message.obtain()
                    message.what = MSG_AD_RESULT
                    message.obj = true
                    handler?.sendMessage(message)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_term_service, container, false)
        // id follows each lookup in turn, so the exception below names the first missing child.
        var id = R.id.btn_start
        val btnStart = ViewBindings.findChildViewById<View>(view, R.id.btn_start) as FrameLayout?
        if (btnStart != null) {
            id = R.id.desc
            val desc = ViewBindings.findChildViewById<View>(view, R.id.desc) as TextView?
            if (desc != null) {
                id = R.id.is_loading
                val isLoading = ViewBindings.findChildViewById<View>(view, R.id.is_loading) as LottieAnimationView?
                if (isLoading != null) {
                    id = R.id.progress
                    val progress = ViewBindings.findChildViewById<View>(view, R.id.progress) as ProgressBar?
                    if (progress != null) {
                        id = R.id.tips
                        val tips = ViewBindings.findChildViewById<View>(view, R.id.tips) as TextView?
                        if (tips != null) {
                            binding = FragmentTermServiceBinding(view as RelativeLayout, btnStart, desc, isLoading, progress, tips)

                            // Clears messages from any handler left by an earlier view and creates
                            // a fresh main-thread handler bound to this fragment, before any ad or
                            // Start message can be posted.
                            handler?.removeCallbacksAndMessages(null)
                            handler = Handler(Looper.getMainLooper(), TermsHandlerCallback(this))

                            return binding!!.z as RelativeLayout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Pending waits are dropped first so a maximum-wait message cannot fire later. While resumed,
     * it opens the main screen and leaves the UI as it is. While paused, it releases the animator
     * and restores the Start button and the description, so returning shows the idle screen. Any
     * exception, such as one from a null binding, is printed and ignored.
     */
    fun resetLoadingState() {
        try {
            handler?.removeCallbacksAndMessages(null)
            if (!isPaused) {
                val activity = activity
                if (activity is SplashActivity) {
                    activity.openMain()
                }
                return
            }

            // Listeners are removed before cancel so that cancelling does not call them back.
            progressAnimator?.removeAllListeners()
            progressAnimator?.removeAllUpdateListeners()
            progressAnimator?.cancel()
            progressAnimator = null
            (binding!!.E as TextView).setText(R.string.start)
            (binding!!.C as LottieAnimationView).visibility = View.GONE
            (binding!!.B as TextView).visibility = View.VISIBLE
            (binding!!.A as FrameLayout).setBackgroundResource(R.drawable.ic_splash_start_drawable)
            (binding!!.A as FrameLayout).isEnabled = true
            (binding!!.D as ProgressBar).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showTermsDialog() {
        val activity = activity
        // Nothing is shown while the fragment is detached from an activity.
        if (activity == null) return
        val fm = childFragmentManager
        DialogHelper.show(fm, TermsServiceDialog())
    }

    /**
     * Acceptance is stored before any loading begins.
     */
    fun onStartClicked() {
        AppPrefs.getInstance(AppContextHolder.context).setTermsServiceShown(true)

        // Example: with ads disabled, Start calls resetLoadingState, which opens the main screen
        // at once while the fragment is resumed.
        if (!adsEnabled || animationEnded) {
            resetLoadingState()
            return
        }

        // Start loading logic
        handler?.sendEmptyMessageDelayed(
            MSG_MIN_DURATION,
            FirstAdConfig.getConfig().optLong("min_duration", 3000L)
        )
        // The maximum wait ensures the handler calls resetLoadingState even if no ad result ever
        // arrives.
        handler?.sendEmptyMessageDelayed(
            MSG_MAX_DURATION,
            FirstAdConfig.getConfig().optLong("max_duration", 10000L)
        )

        // Frames feed the progress bar through TermsProgressListener, and CameraPreparingListener
        // receives the animator's lifecycle events. resetLoadingState and onDestroyView release
        // the animator.
        progressAnimator = ValueAnimator.ofFloat(0.0f, 10000.0f).apply {
            duration = FirstAdConfig.getConfig().optLong("duration", 5000L)
            repeatCount = 0
            interpolator = DecelerateInterpolator()
            addListener(CameraPreparingListener(this@TermsServiceFragment))
            addUpdateListener(TermsProgressListener(this@TermsServiceFragment))
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Releases the animator and the handler along with the view; with the handler nulled, ad
     * callbacks that arrive later post nothing.
     */
    override fun onDestroyView() {
        binding = null // Nullify binding
        progressAnimator?.cancel()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    /**
     * Fades a view in from transparent while sliding it up from fromYDelta pixels below its place,
     * with one shared interpolator. initView gives the button a 200 ms delay and the description a
     * 400 ms delay, so the button appears first.
     */
    private fun createFadeSlideAnimation(duration: Long, startOffset: Long, fromYDelta: Float): Animation {
        return AnimationSet(true).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            this.startOffset = startOffset
            addAnimation(AlphaAnimation(0.0f, 1.0f))
            addAnimation(TranslateAnimation(0.0f, 0.0f, fromYDelta, 0.0f))
        }
    }
}
