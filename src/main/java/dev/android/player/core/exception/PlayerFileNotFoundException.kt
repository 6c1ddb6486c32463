/*
 * Data-source failure for a missing file, with the given path in the message.
 */
package dev.android.player.core.exception

class PlayerFileNotFoundException(path: String) : PlayerSetDataSourceException("File not found $path")
