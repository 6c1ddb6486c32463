/*
 * Hosts the storage permission flow as a fragment. onCreate registers the result launcher, and
 * requestStoragePermission either reports a grant already held or launches the
 * WRITE_EXTERNAL_STORAGE request. That result either calls onGranted or shows a denial dialog as a
 * child. isSystem1 records whether the current request is the first, which decides which denial
 * dialog appears.
 */
package app.permission2

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import app.util2.AppLogger
import app.util2.StorageUtils
import audio.DialogHelper

class StoragePermissionFragment : Fragment() {
    var permissionLauncher : ActivityResultLauncher<String>? = null

    @JvmField
    var onGranted: (() -> Unit)? = null

    /**
     * Set on every launched request: true selects PermissionDeniedDialog on denial, and false
     * selects PermissionDeniedNoTipsDialog.
     */
    var isSystem1 = true

    /**
     * Notifies [onGranted] and removes this fragment from its activity once the permission has been granted
     */
    val fallbackAction: () -> FragmentActivity? = {
        this.onGranted?.invoke()
        this.activity?.apply {
            supportFragmentManager.commit { remove(this@StoragePermissionFragment) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate, because registerForActivityResult must be called before the
        // fragment reaches STARTED.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // if success
            if (it) {
                this.onGranted?.invoke()
            } else {
                // the first denial offers another request, a later one leads to the settings
                DialogHelper.showDialog(
                    childFragmentManager,
                    if (this@StoragePermissionFragment.isSystem1) PermissionDeniedDialog() else PermissionDeniedNoTipsDialog()
                )
            }
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing both drops the caller's callback and the launcher, so a later
        // requestStoragePermission launches nothing.
        this.onGranted = null
        this.permissionLauncher = null
    }


    fun requestStoragePermission(isFirst: Boolean) {
        val context = this.activity
        when {

            // A grant already held skips the system dialog and notifies onGranted at once.
            StorageUtils.hasStoragePermission(context) -> {
                onGranted?.invoke()
            }
            else -> {
                app.util2.AppLogger.logEvent("Storage",if(isFirst) "System1_PV" else "System2_PV" )
                isSystem1 = isFirst

                permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    companion object {
        /** Read by the permission result callback of app.permission2.ListenerDispatcher (its class-init read). */
        const val ZERO_INDEX = 0
    }
}
