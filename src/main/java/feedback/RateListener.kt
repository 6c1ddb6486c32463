package feedback

/**
 * What the rate-us dialog reports: its events for the log, an ad after it closes, a rating given,
 * a rating too low to send to the store, and its dismissal.
 */
interface RateListener {
    fun onEvent(zone: String?, action: String?, label: String)

    fun showReplenishAd()

    fun onRated(rating: Int)

    fun onRateLater(rating: Int)

    fun onDismiss()
}
