/*
 * Prepare-stage failure for file or network operation errors, carried as a fixed cause.
 */
package dev.android.player.core.exception

class PlayerFileReadIoException : PlayerPrepareException(Throwable("File or network related operation errors"))
