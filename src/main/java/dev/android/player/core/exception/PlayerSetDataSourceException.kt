/*
 * Open prepare-stage base whose message is wrapped in a cause Throwable, not set directly.
 */
package dev.android.player.core.exception

open class PlayerSetDataSourceException(msg: String) : PlayerPrepareException(Throwable(msg))
