/*
 * An AppLogger.LogListener that declares no behaviour of its own.
 */
package app.ext;

import logging.AppLogger;

public class EmptyCallback implements AppLogger.LogListener {
}
