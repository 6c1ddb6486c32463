package app.search3

import androidx.appcompat.app.ActionBar

// ActionBar methods under the R8 names BaseMultiSelectFragment calls.
internal fun ActionBar.n(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

internal fun ActionBar.s(title: CharSequence) = setTitle(title)
