package app.logging

/**
 * Logging utility for player
 */
object Logger2 {

    /**
     * Receives every formatted log line, does nothing by default
     */
    var sink: (String) -> Unit = { }

    /**
     * log with predefined tag
     * @param message : text to log
     */
    @JvmStatic
    fun logInfo(message: String) {
        log("Player-Core", message)
    }

    /**
     * log with input tag
     * @param tag : String
     * @param message : String
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        // Lines are formatted as tag:message, for example Player-Core:onPrepared. Nothing is
        // output until sink is replaced.
        sink.invoke("$tag:$message")
    }
}
