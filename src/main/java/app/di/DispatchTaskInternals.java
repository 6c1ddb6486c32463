package app.di;
// Library internals (datatransport Uploader's event-count task) that R8 merged into DispatchTask, split off unchanged; left out of the build (Uploader.store is private in datatransport-runtime, which is not served; renamed queue/transport types absent).

import queue.TaskQueue;
import transport.EventEncoding;

    /**
     * Expects value to be an Uploader and value2 the request. Returns the store's event count for
     * that request.
     */
    @Override
    public Object call() {
        Uploader uploader = (Uploader) value;
        EventEncoding request = (EventEncoding) value2;
        return uploader.store.countEvents(request);
    }
