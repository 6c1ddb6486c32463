package app.ui.click

import android.view.View
import android.widget.LinearLayout

/** Views of an icon dialog's content (dialog_feedback_success): root, button, message, title. */
class DialogViewsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val primaryView: View,
    @JvmField val secondaryView: View,
    @JvmField val titleView: View,
    @JvmField val kind: Int
)
