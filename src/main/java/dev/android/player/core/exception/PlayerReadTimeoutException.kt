/*
 * Prepare-stage failure for an operation that takes too long, with a fixed cause.
 */
package dev.android.player.core.exception

class PlayerReadTimeoutException : PlayerPrepareException(Throwable("Some operation takes too long to complete, usually more than 3-5 seconds."))
