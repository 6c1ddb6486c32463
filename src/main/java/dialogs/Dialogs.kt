package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import audio.DialogHelper

/** Shows [dialog] in [manager] through DialogHelper (allowing state loss once the state is saved). */
fun showDialog(manager: FragmentManager, dialog: DialogFragment) = DialogHelper.showDialog(manager, dialog)
