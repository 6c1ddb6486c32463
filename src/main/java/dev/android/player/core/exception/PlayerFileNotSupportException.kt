/*
 * Prepare-stage failure for a conforming stream using a feature the media framework cannot handle.
 */
package dev.android.player.core.exception

class PlayerFileNotSupportException : PlayerPrepareException(Throwable("Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature"))
