/*
 * Media-server-died failure like PlayerInternalErrorException, but raised during prepare instead.
 */
package dev.android.player.core.exception

class PlayerInternalErrorExceptionPrePared : PlayerPrepareException(Throwable("Media server died. "))
