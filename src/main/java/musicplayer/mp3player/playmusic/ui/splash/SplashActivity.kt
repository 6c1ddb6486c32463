/*
 * Chooses at launch between the terms flow and the ad flow. Messages posted to the main-thread
 * handler drive the ad flow, and handleMessage acts on them. openMain is the one path this class
 * takes to the main screen, used by both the ad branch and message 3. onDestroy drops pending
 * messages and the animator, so nothing runs against a finished activity.
 */
package musicplayer.mp3player.playmusic.ui.splash

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import adconfig.SplashFullAdConfig
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppPrefs
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.SplashFullAd
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import splash.SplashCallback
import splash.SplashProgressListener
import splash.SplashAnimationListener
import splash.TermsServiceFragment
import viewbinding.LoadingViewBinding

/**
 * Launcher. Until the terms are agreed it hosts TermsServiceFragment, which opens the main screen.
 * Afterwards it runs a progress bar while the splash ad loads (message 0 on start), shows the ad
 * when the bar ends (message 1) and opens the main screen once the ad is done or absent (3).
 */
class SplashActivity : AppCompatActivity() {

    lateinit var binding: LoadingViewBinding
    @JvmField
    var handler: Handler? = null
    private var animator: ValueAnimator? = null
    private var mainOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_splash, null) as FrameLayout
        binding = LoadingViewBinding(
            root,
            root.findViewById<FrameLayout>(R.id.content_container),
            root.findViewById<ImageView>(R.id.image),
            root.findViewById<ProgressBar>(R.id.progress)
        )
        setContentView(root)
        // A Handler on the main looper with handleMessage as its callback. Returning true marks
        // every message as handled, including codes it ignores, such as 2.
        handler = Handler(Looper.getMainLooper(), ::handleMessage)

        if (!AppPrefs.getInstance(this).isTermsServiceShown()) {
            binding.progressBar.visibility = View.GONE
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_container, TermsServiceFragment())
                    .commit()
            }
            // Returning here leaves the animator null and starts no ad loading, so this launch has
            // no progress bar and no ad flow.
            return
        }
        // Runs linearly from 0 to 10000 over the configured duration, so the value grows evenly;
        // with a 5000 ms duration it reads 5000 at 2500 ms.
        animator = ValueAnimator.ofFloat(0f, 10000f).apply {
            duration = SplashFullAdConfig.getInstance(this@SplashActivity).duration
            interpolator = LinearInterpolator()
            addUpdateListener(SplashProgressListener(this@SplashActivity))
            addListener(SplashAnimationListener(this@SplashActivity))
            start()
        }
    }

    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> SplashFullAd.INSTANCE.loadAd(this, null)
            // When no ad is ready there is no wait, and the main screen opens right away.
            1 -> if (SplashFullAd.INSTANCE.isAdReady(this)) {
                SplashFullAd.INSTANCE.showAd(this, SplashCallback(this))
            } else {
                openMain()
            }
            3 -> openMain()
        }
        return true
    }

    fun openMain() {
        // The flag turns repeated calls into no-ops, so if both message 1 and message 3 lead here,
        // MainActivity still starts only once.
        if (mainOpened || isFinishing) return
        mainOpened = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Listeners are removed before cancel because Animator.cancel reports cancel and end to
        // its listeners, which would otherwise run during destruction.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        super.onDestroy()
    }
}
