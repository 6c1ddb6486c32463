/*
 * Callbacks that receive a TransportContext and an int count; the second also takes a boolean
 * flag.
 */
package app.di;

import com.google.android.datatransport.runtime.TransportContext;

public interface QueueListener {

    void updateItemOrder(TransportContext item, int count);

    void updateItemState(TransportContext item, int count, boolean flag);
}
