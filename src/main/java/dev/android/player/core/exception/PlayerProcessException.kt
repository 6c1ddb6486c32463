/*
 * Open base for processing failures; the given Throwable is stored as the cause.
 */
package dev.android.player.core.exception

open class PlayerProcessException(throwable: Throwable) : Exception(throwable)
