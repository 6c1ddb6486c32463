/*
 * Bottom-sheet dialog for clearing the queue. Cancel goes to a DialogActionListener with code 7
 * and clear goes to a QueueActionListener with code 5, and both get this fragment.
 */
package app.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.ContentBottomSheetDialog
import databinding.DialogClearQueueBinding
import app.ui.DialogActionListener
import app.ui.QueueActionListener

class ClearQueueDialogFragment : ContentBottomSheetDialog() {
    private var binding: DialogClearQueueBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogClearQueueBinding.inflate(inflater, parent, false)
        // The binding exists only between this call and onDestroyView.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `binding!!` reads here rely on createContentView having already inflated the layout.
        binding!!.btnCancel.setOnClickListener(DialogActionListener(this, 7))
        binding!!.btnClear.setOnClickListener(QueueActionListener(this, 5))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
