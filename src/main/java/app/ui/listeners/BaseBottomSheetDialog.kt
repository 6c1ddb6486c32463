/*
 * Base for bottom-sheet dialogs. It opens the sheet expanded, applies each subclass's drag and
 * soft-input choices, and releases the shared DialogHelper reference on cancel or dismiss. Once
 * the view exists, an attach listener registers a layout listener that keeps the sheet's peek
 * height equal to the content's measured height. That listener stays registered only while the
 * view is attached. Dismiss calls are wrapped, so a failing dismiss is printed instead of thrown.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import audio.DialogHelper
import musicplayer.mp3player.playmusic.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var contentView: View

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling, like dismissing, releases the shared DialogHelper reference by clearing it
        // and then nulling the field.
        DialogHelper.dialogRef?.clear()
        DialogHelper.dialogRef = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogHelper.dialogRef?.clear()
        DialogHelper.dialogRef = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists. Subclasses pick the mode by overriding
        // getSoftInputMode.
        dialog?.window?.setSoftInputMode(getSoftInputMode())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contentView = view

        try {
            val sheetDialog = (dialog as? BottomSheetDialog)

            // The !! throws if the dialog is not a BottomSheetDialog or has no design_bottom_sheet
            // view. The catch below prints that and leaves the behavior unconfigured.
            val bottomSheet =
                sheetDialog?.findViewById<View>(R.id.design_bottom_sheet)!!

            val behavior = BottomSheetBehavior.from(bottomSheet)


            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = isDraggable()

            // The height sync follows the view's window attachment through the listener class
            // below.
            view.addOnAttachStateChangeListener(
                BottomSheetAttachListener(behavior)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTheme(): Int {
        // Every subclass gets the translucent sheet style unless it overrides this.
        return R.style.TranslucentBottomSheetDialog
    }

    /**
     * Registers a HeightSyncListener when the view is attached and removes it when the view is
     * detached.
     */
    class BottomSheetAttachListener(
        private val behavior: BottomSheetBehavior<*>
    ) : View.OnAttachStateChangeListener {

        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        override fun onViewAttachedToWindow(v: View?) {
            if (v == null) {
                return
            }

            // A listener is built only when none is held. Detach nulls it, so each attach after a
            // detach gets a fresh one.
            if (layoutListener == null) {
                layoutListener =
                    HeightSyncListener(
                        view = v,
                        behavior = behavior
                    )
            }

            v.viewTreeObserver
                .addOnGlobalLayoutListener(layoutListener!!)
        }

        override fun onViewDetachedFromWindow(v: View?) {
            if (v == null) {
                return
            }

            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener!!)

            layoutListener = null
        }
    }

    open fun getInitialState(): Int {
        return BottomSheetBehavior.STATE_EXPANDED
    }

    class HeightSyncListener(
        private val view: View,
        private val behavior: BottomSheetBehavior<*>
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * After every layout pass the peek height follows the view's measured height, so the
         * collapsed sheet shows the whole content.
         */
        override fun onGlobalLayout() {
            val height = view.measuredHeight
            // Only a changed height lays the sheet out again; requesting a layout on every pass
            // would never settle.
            if (behavior.peekHeight != height) {
                behavior.peekHeight = height
                view.requestLayout()
            }
        }
    }

    /** Whether the sheet can be dragged away; PermissionDeniedDialog says no. */
    open fun isDraggable(): Boolean {
        return true
    }

    open fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun dismiss() {
        try {
            // Any exception from the framework's dismiss is printed rather than thrown.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissNow() {
        try {
            super.dismissNow()
        } catch (e: Exception) {
            // If immediate dismissal throws, it falls back to the ordinary dismiss above, which
            // itself prints errors instead of throwing.
            dismiss()
            e.printStackTrace()
        }
    }
}
