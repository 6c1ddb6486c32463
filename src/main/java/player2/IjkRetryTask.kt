package player2

/**
 * Runs on the player thread after the "Default" player failed to prepare [source]: loads it again
 * on the IJK player, as the current source (keeping [playWhenReady]) or, for [next], as the
 * prepared next source.
 */
class IjkRetryTask(
    private val player: MultiMusicPlayer,
    private val source: Any,
    private val playWhenReady: Boolean = false,
    private val next: Boolean = false,
) : Runnable {
    override fun run() {
        if (next) {
            player.setNextDataSourceImpl(source, "IJK")
        } else {
            player.setDataSourceImpl(source, playWhenReady, "IJK")
        }
    }
}
