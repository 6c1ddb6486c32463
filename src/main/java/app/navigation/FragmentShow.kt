package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import audio.DialogHelper

/** Shows the dialog in this manager (DialogHelper.show). */
fun FragmentManager.show(dialog: DialogFragment) = DialogHelper.show(this, dialog)
