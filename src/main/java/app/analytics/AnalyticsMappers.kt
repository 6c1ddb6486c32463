package app.analytics

import app.util2.AppLogger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** After a more sheet has posted its delete request: the event to log for it. */
object AnalyticsMappers {
    @JvmField
    val DELETE_MAPPER = Function<Any, String> { "Delete" }
}

/** Logs the more sheet's delete event. */
object AnalyticsEvents {
    @JvmField
    val DELETE_CONSUMER = Consumer<String> { action -> AppLogger.logEvent("More_Album", action) }
}
