package app.di;

import model.EventItem;

/**
 * Receives order and state updates for individual EventItem entries.
 */
public interface QueueListener {

    void updateItemOrder(EventItem item, int count);

    void updateItemState(EventItem item, int count, boolean flag);
}
