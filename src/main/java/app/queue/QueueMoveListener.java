/*
 * Handles a drag in the queue: the song moves in the QueueFragment adapter's data list on the
 * calling thread, the drag is logged, and then the same move is sent to the music service through
 * BackgroundRunner.
 */
package app.queue;

import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.util2.AppLogger;
import dev.android.player.framework.data.model.Song;
import dragsort.DragSortHelper;
import util.disposable.BackgroundRunner;

import java.util.List;

/** A queue row dragged from one place to another: the adapter's list and the service's queue follow. */
public final class QueueMoveListener implements DragSortHelper.OnItemMovedListener {
    public final QueueFragment fragment;

    public QueueMoveListener(QueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMoved(int from, int to) {
        List<Song> data = fragment.getAdapter().data;
        // Out-of-range indices change neither list, so the two orders stay the same.
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        // Removes, then inserts at the target: moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
        data.add(to, data.remove(from));
        AppLogger.logEvent("Queue", "Drag");
        BackgroundRunner.execute(() -> {
            IMusicService service = MusicServiceBridge.service;
            // If the service is null or the call throws RemoteException, only the local list has
            // moved.
            if (service != null) {
                try {
                    service.moveQueueItem(from, to);
                } catch (RemoteException ignored) {
                }
            }
        });
    }
}
