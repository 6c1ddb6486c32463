@file:JvmName("AnalyticsEvents")

package analytics

import app.util2.AppLogger

/** The top-level names some screens log through; both go to [AppLogger]. */
fun logEvent(category: String, action: String) = AppLogger.logEvent(category, action)

fun logPageView(page: String) = AppLogger.logPageView(page)
