package lyrics

import app.ui.listeners.BaseBottomSheetDialog

/**
 * The lyrics save-tips sheet, written from its one caller: equalizer.ClickDispatcher kind 2 closes
 * it with the inherited dismiss(). Nothing in the code shows it or names its content.
 */
class LyricsSaveTipsDialog : BaseBottomSheetDialog()
