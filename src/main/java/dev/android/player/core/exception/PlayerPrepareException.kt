/*
 * Open base for prepare failures; the given Throwable is stored as the cause.
 */
package dev.android.player.core.exception

open class PlayerPrepareException(throwable: Throwable) : Exception(throwable)
