package app.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.ContentBottomSheetDialog
import databinding.DialogClearQueueBinding

class ClearQueueDialogFragment : ContentBottomSheetDialog() {
    private var binding: DialogClearQueueBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogClearQueueBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnCancel.setOnClickListener(ClearQueueDialogListener(this, false))
        binding!!.btnClear.setOnClickListener(ClearQueueDialogListener(this, true))
    }

    /**
     * Clearing the binding lets the destroyed view hierarchy be collected while the fragment lives
     * on. The !! uses above hold only between createContentView and this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
