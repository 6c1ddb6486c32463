package app.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens: initView runs once the view exists, and while navigation is enabled
 * the system back press goes to handleBackPressed instead of the activity.
 */
open class BaseFragment : Fragment() {

    private var backPressedCallback: ActivityBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        backPressedCallback = null
        super.onDestroyView()
    }

    /** Routes back presses to this fragment while enabled; registered on first use. */
    fun setNavigationEnabled(enabled: Boolean) {
        val callback = backPressedCallback
        if (callback == null) {
            val created = ActivityBackPressedCallback(this, enabled)
            backPressedCallback = created
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, created)
        } else {
            callback.isEnabled = enabled
        }
    }

    open fun handleBackPressed() {
        showDiscardDialog()
    }

    /** Screens with unsaved edits ask before leaving; the others go on to showTermsDialog. */
    open fun showDiscardDialog() {
        showTermsDialog()
    }

    /** Holds back while an edit screen shows its confirm menu (unsaved edits). */
    fun updateConfirmMenu(changed: Boolean) {
        setNavigationEnabled(changed)
    }

    /** Back while navigation is held: screens that ask before leaving show their dialog here. */
    open fun showTermsDialog() {
        backPressedCallback?.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
