/*
 * Shows a bottom sheet where the user picks a sort key and then a direction, and reports the
 * resulting SortStatus when OK is pressed. createContentView inflates the layout and fills
 * binding3. onViewCreated copies the argument status into currentStatus, builds one item per
 * option and wires the callbacks. Key items go through onItemSelected, and the two order items go
 * through SortOrderAscAction and SortOrderDescAction; all of them mutate currentStatus in place.
 * sortDescending comes from the chosen option and flips the sign between the stored order and the
 * order item shown as selected.
 */
package sortdialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import com.google.android.gms.internal.ads.ld0
import androidx.core.os.bundleOf
import dev.android.player.framework.storage.sort.data.SortStatus
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.business.sort.SortSelectionItemView
import audio.DialogHelper

class SortSelectionDialog : ContentBottomSheetDialog() {
    var listener: SortSelectionListener? = null
    /**
     * Supplies the list of options; when it is null, onViewCreated falls back to SongSortOrders.
     */
    var optionsProvider: SortOrderProvider? = null
    /**
     * Set by createContentView and cleared in onDestroyView, so every binding3!! access is valid
     * only while the view exists.
     */
    var binding3: ld0? = null

    /**
     * Copied from the chosen option's isAscendingDefault and read by applyDirection; it stays
     * false when no option matches the status key.
     */
    var sortDescending = false
    /**
     * Holds key "NONE" and order 1 until the arguments are copied in. The same instance is edited
     * by every callback and handed to the listener.
     */
    val currentStatus = SortStatus("NONE", 1)

    /**
     * Read only on first access; it yields null when there are no arguments or the key is absent.
     */
    val statusLazy = lazy {
        arguments?.getParcelable<SortStatus>("EXTRA_ARG_SELECTED")
    }

    val statusArgument
        get() = statusLazy.value

    val onItemSelected: (SortSelectionItemView, SortOption) -> Unit = { view, sortOption ->
        try {
            (binding3!!.D as LinearLayout).children.forEach {
                // Clears every other key item, which makes the key list single-choice.
                if (it != view) it.isSelected = false
            }

            sortDescending = sortOption.isAscendingDefault
            // Picking a new key resets the direction to the F item. Re-picking the current key
            // keeps the order that is already stored.
            if (currentStatus.key != sortOption.key) {
                currentStatus.key = sortOption.key
                updateSortOrder(1)
            }

            // Once a key is chosen, the OK button, the order row and the divider become usable,
            // covering the case where onViewCreated hid them.
            setButtonEnabled(true, binding3!!.B as CornersButton)
            (binding3!!.E as LinearLayout).visibility = View.VISIBLE
            (binding3!!.C as View).visibility = View.VISIBLE
            (binding3!!.F as SortSelectionItemView).title = sortOption.getDescendingLabel(requireContext())
            (binding3!!.G as SortSelectionItemView).title = sortOption.getAscendingLabel(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the order as shown, 1 for the F item and -1 for the G item, and stores it through
     * applyDirection. For example, with sortDescending true, passing -1 selects G and stores 1.
     */
    fun updateSortOrder(order: Int) {
        (binding3!!.F as SortSelectionItemView).isSelected = 1 == order
        (binding3!!.G as SortSelectionItemView).isSelected = -1 == order
        currentStatus.order = applyDirection(order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog has lost its options provider and listener, which only its opener
        // sets, so it closes instead of showing the song options and confirming to nobody.
        if (savedInstanceState != null) return dismissAllowingStateLoss()

        // The status is read from the arguments, which the opener sets with the dialog.
        statusArgument?.let { arg ->
            this.currentStatus.key = arg.key
            this.currentStatus.order = arg.order
        }

        var matchSelected = false
        // Acts as a spacer with zero width and dp_20 height; SHOW_DIVIDER_MIDDLE places it only
        // between children.
        val dp20 = GradientDrawable().apply {
            setSize(0, resources.getDimensionPixelSize(R.dimen.dp_20))
        }
        (binding3!!.D as LinearLayout).apply {
            dividerDrawable = dp20
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
        (binding3!!.E as LinearLayout).apply {
            dividerDrawable = dp20
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        (binding3!!.D as LinearLayout).removeAllViews()
        (optionsProvider ?: SongSortOrders()).sortOrders.forEach {
            val itemView = SortSelectionItemView((this.binding3!!.D as LinearLayout).context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                title = it.getDisplayName(context)
                setSelectedListener(SortItemClickAction(onItemSelected, this, it))
            }
            (binding3!!.D as LinearLayout).addView(itemView)
            if (it.key == currentStatus.key) {
                matchSelected = true
                itemView.isSelected = true
                // Must run before the call at the end of this method, so that the stored order is
                // converted with the matched option's direction.
                sortDescending = it.isAscendingDefault
                (binding3!!.F as SortSelectionItemView).title = it.getDescendingLabel(requireContext())
                (binding3!!.G as SortSelectionItemView).title = it.getAscendingLabel(requireContext())
            }
        }

        // With no matching key there is no direction to choose, so the order controls are hidden
        // and OK is disabled until onItemSelected runs.
        if (!matchSelected) {
            (binding3!!.E as LinearLayout).visibility = View.GONE
            (binding3!!.C as View).visibility = View.GONE
            setButtonEnabled(false, binding3!!.B as CornersButton)
        }

        // 排序顺序
        (binding3!!.F as SortSelectionItemView).setSelectedListener(SortOrderAscAction(this))
        (binding3!!.G as SortSelectionItemView).setSelectedListener(SortOrderDescAction(this))
        // applyDirection converts the stored order into the shown one, and updateSortOrder
        // converts it back. Example: with stored 1 and sortDescending true, G is selected and 1 is
        // stored again.
        updateSortOrder(applyDirection(currentStatus.order))

        // 按钮点击
        (binding3!!.A as CornersButton).setOnClickListener { dismiss() }
        (binding3!!.B as CornersButton).setOnClickListener {
            dismiss()
            // The listener receives the dialog's own currentStatus object, not a copy.
            if (isAdded) {
                listener?.onSortSelection(currentStatus)
            }
        }
    }

    /**
     * Negates the order when sortDescending is true, so 1 becomes -1. Applying it twice gives back
     * the original value.
     */
    fun applyDirection(order: Int) = if (sortDescending) order * -1 else order

    fun setButtonEnabled(enabled: Boolean, button: View?) {
        button?.isEnabled = enabled
        if (enabled)
            // Disabled buttons are dimmed to 0.4 alpha; a null button leaves nothing to change.
            button?.alpha = 1.0f
        else
            button?.alpha = 0.4f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the view hierarchy is gone.
        binding3 = null
    }

    fun interface SortSelectionListener {
        fun onSortSelection(status: SortStatus)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sort_selection, container, false)
        // 逐个查找必需的子视图，缺失时抛出带资源名的异常
        var id = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (cancelButton != null) {
            id = R.id.btn_ok
            val okButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_ok)
            if (okButton != null) {
                id = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    id = R.id.sort_by
                    val sortBy = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sort_by)
                    if (sortBy != null) {
                        id = R.id.sort_order
                        val sortOrder = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sort_order)
                        if (sortOrder != null) {
                            id = R.id.sort_order_asc
                            val sortOrderAsc = ViewBindings.findChildViewById<SortSelectionItemView>(view, R.id.sort_order_asc)
                            if (sortOrderAsc != null) {
                                id = R.id.sort_order_desc
                                val sortOrderDesc = ViewBindings.findChildViewById<SortSelectionItemView>(view, R.id.sort_order_desc)
                                if (sortOrderDesc != null) {
                                    id = R.id.tv_title
                                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (titleView != null) {
                                        // The cast assumes the layout's root is a FrameLayout.
                                        val root = view as FrameLayout
                                        // The argument order places cancel and OK before the
                                        // divider, the key list, the order row, the two order
                                        // items and the title.
                                        binding3 = ld0(
                                            root, cancelButton, okButton, divider, sortBy,
                                            sortOrder, sortOrderAsc, sortOrderDesc, titleView
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 创建带有当前排序状态的对话框并显示。
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            status: SortStatus,
            sortOrderProvider: SortOrderProvider?,
            listener: SortSelectionListener?
        ) {
            // Any failure while creating or showing the dialog is printed and not passed to the
            // caller.
            try {
                val dialog = SortSelectionDialog()
                // Uses the same key that statusLazy reads back.
                dialog.arguments = bundleOf("EXTRA_ARG_SELECTED" to status)
                // The listener and provider are plain fields rather than arguments, so only this
                // call sets them.
                dialog.listener = listener
                dialog.optionsProvider = sortOrderProvider
                DialogHelper.show(fragmentManager, dialog)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
