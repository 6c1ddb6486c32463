/*
 * Failure during playback processing when the media server died, as a PlayerProcessException.
 */
package dev.android.player.core.exception

class PlayerInternalErrorException : PlayerProcessException(Throwable("Media server died. "))
