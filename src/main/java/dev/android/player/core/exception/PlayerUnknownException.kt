/*
 * Puts the unmatched what and extra codes straight into its own message.
 */
package dev.android.player.core.exception

class PlayerUnknownException(what: Int,extra:Int) : Exception("Player Unknown Exception what = $what extra = $extra")
