/*
 * Wires up the scan screen and reports a running media scan. onCreate hooks the folder-picker
 * launcher, the choose-folders button and the scan button to their dispatchers, and installs a
 * back handler that reads the engine's state. The engine then calls back through ScanListener.
 * Each callback hops to the UI thread, moves the progress bar on a 0 to 100 scale, and starts or
 * stops the dots animation. onDestroy stops both the animation and the engine's coroutine scope.
 */
package musicplayer.mp3player.playmusic.ui.scan

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ScanListener
import app.events.ResultDispatcher
import app.mediascan.MediaScanEngine
import app.sleeptimer.ClickDispatcher2
import app.scan.DispatchingClickListener
import app.scan.ScanExitDialog
import app.scan.ScanNotifier
import app.scan.ScanningDotsListener
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.cancel
import viewbinding.ScanBinding

/**
 * The media scan screen. It holds what the scan steps read and write (the filter panel, the
 * folders picked in ScanFolderActivity, the running engine) and shows the engine's progress.
 */
class ScanMusicActivity : AppCompatActivity(), ScanListener {
    lateinit var binding: ScanBinding
    lateinit var folderPickerLauncher: ActivityResultLauncher<Intent>

    @JvmField var scanEngine: MediaScanEngine? = null
    val scanner: MediaScanEngine? get() = scanEngine

    /** Folders left out / kept in the last folder pick; foldersChanged is set by an OK result. */
    @JvmField val excludeFolders = ArrayList<String>()
    @JvmField val includeFolders = ArrayList<String>()
    @JvmField var foldersChanged = false
    @JvmField val existingExcludes: List<String> = excludeFolders
    @JvmField val scannedExcludes: List<String> = includeFolders
    @JvmField val selectedFolders: List<String> = excludeFolders

    private var dots: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The folder pick's result refills excludeFolders/includeFolders and sets foldersChanged.
        val onFolders = ResultDispatcher(this, 0)
        // Registration has to happen in onCreate, before the activity is started, or the result
        // API throws; each result goes to the dispatcher built just above.
        folderPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFolders.onActivityResult(it) }
        binding.chooseFolders.setOnClickListener(ClickDispatcher2(this, 6))
        binding.btnScan.setOnClickListener(DispatchingClickListener(this, 0))
        // Leaving while the scan runs asks first (ScanExitDialog); its exit closes the screen,
        // which cancels the scan.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A missing engine maps to -1, so when no scan exists, back simply finishes;
                // engine states 0 and 1 open the exit dialog instead.
                val state = scanEngine?.state ?: -1
                if (state in 0..1) {
                    ScanExitDialog().show(supportFragmentManager, ScanExitDialog::class.java.simpleName)
                } else {
                    finish()
                }
            }
        })
    }

    override fun onScanStarted() = runOnUiThread {
        binding.progress.progress = 0
        // Cycles through 0, 1, 2 every 900 ms with no end, so it runs until one of the cancel
        // calls in the stop, complete or destroy callbacks stops it.
        dots = ValueAnimator.ofInt(0, 2).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(ScanningDotsListener(this@ScanMusicActivity))
            start()
        }
    }

    override fun onFileScanned(progress: Float, file: String?, fileUri: Uri?, hasNext: Boolean) = runOnUiThread {
        // Progress arrives as a fraction and is truncated to a whole percent; for example, 0.375
        // shows as 37.
        binding.progress.progress = (progress * 100).toInt()
    }

    override fun onScanComplete(context: Context, diff: List<String>, result: List<Pair<String, Uri?>>) = runOnUiThread {
        dots?.cancel()
        binding.progress.progress = 100
        // Files MediaStore listed before the scan were rescanned, not added.
        val added = result.count { it.first !in scanEngine?.filePaths.orEmpty() }
        binding.scanningText.text = resources.getQuantityString(musicplayer.mp3player.playmusic.R.plurals.SongAdded, added, added)
        binding.btnScan.setText(musicplayer.mp3player.playmusic.R.string.scan_done)
        ScanNotifier.saveLastScanTime()
    }

    override fun onScanStopped() = runOnUiThread {
        dots?.cancel()
    }

    override fun onDestroy() {
        dots?.cancel()
        // Cancelling the scope stops the engine's coroutines, so the scan does not outlive the
        // screen.
        scanEngine?.scope?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val INITIAL_STATE = 0
        const val DEFAULT_STATE = 0
        const val scanCode = 0
    }
}
