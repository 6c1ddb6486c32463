/*
 * Immutable AutoValue type that pairs an event encoding with a timestamp and a priority.
 */
package app.events;

import com.google.auto.value.AutoValue;

import app.runtime.EventEncoding;
import app.runtime.Priority2;

@AutoValue
public abstract class ContextEntry {

    public abstract EventEncoding getEncoding();

    public abstract long getTimestamp();

    public abstract Priority2 getPriority();
}
