/*
 * Prepare-stage failure for a bitstream that breaks its coding standard or file spec.
 */
package dev.android.player.core.exception

class PlayerFileMalFormedException : PlayerPrepareException(Throwable("Bitstream is not conforming to the related coding standard or file spec. "))
