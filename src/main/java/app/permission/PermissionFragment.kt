/*
 * Holds a listener and two result launchers: one picks content by MIME type, and the other starts
 * an activity for a result. Each launcher forwards its result to a handler built from this
 * fragment and a code.
 */
package app.permission

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import app.events.ResultDispatcher


class PermissionFragment : Fragment() {
    @JvmField var listener: ImagePickerCallback? = null

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.GetContent()) { it ->
        ResultDispatcher(this, 4).onActivityResult(it)
    }

    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), FragmentCallbackHandler(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    companion object {
        @JvmField
        val NONE: Int = 0
    }
}
