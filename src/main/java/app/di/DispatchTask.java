package app.di;

import android.content.Context;

import client.ScanClient;

import collections.ListUtils;

import com.google.android.gms.internal.ads.bw0;
import com.google.android.gms.internal.ads.gy;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import app.filter2.ListFilter;

import functions.ActionTask;
import functions.Consumer2;

import java.lang.ref.WeakReference;
import java.util.List;

import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;

import app.moreactions.ArtistMoreDialog;
import moreactions.MoreActionsFragment;

import queue.TaskQueue;

import roots.FallbackRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;

import scan.ScanManager;

import transport.EventEncoding;

/**
 * One class serves three callbacks. value and value2 change type for each entry point, and value3
 * only selects the accept branch. A mismatched pairing throws ClassCastException.
 */
public final class DispatchTask implements Consumer2, ActionTask, TaskQueue.Task {
    public final Object value;
    public final Object value2;

    public final int value3;

    public DispatchTask(Object value, Object value2, int valueCount) {
        this.value = value;
        this.value2 = value2;
        this.value3 = valueCount;
    }

    /**
     * Expects value to be the fragment and value2 the song ids, and plays all of them.
     */
    @Override
    public void run() {
        MoreActionsFragment fragment = (MoreActionsFragment) value;
        long[] songList = (long[]) value2;

        MoreActionsFragment.Companion companion = MoreActionsFragment.Companion;
        gy.h(fragment, "this$0");
        gy.h(songList, "$ids");
        MusicServiceBridge.playAll(fragment.F(), songList, 0L, IdType.NA);
    }

    @Override
    public void accept(final Object it) {
        // Branch 1 adds artist songs to the queue. Any other value starts a folder scan with the
        // filters.
        switch (value3) {
            case 1:
                androidx.appcompat.app.k_2 activity = (androidx.appcompat.app.k_2) value;
                Artist artist = (Artist) value2;
                List ids = (List) it;
                int defaultValue = ArtistMoreDialog.defaultValue;
                gy.h(activity, "$activity");
                gy.h(artist, "$it");
                gy.f(ids, "ids");
                // The id list becomes a long array and is queued under the artist id.
                MusicServiceBridge.addToQueue(activity, ListUtils.toLongArray(ids), artist.id, IdType.Artist);
                return;
            default:
                Context context = (Context) value;
                ScanClient client = (ScanClient) value2;
                ListFilter filters = (ListFilter) it;
                ScanManager manager = ScanManager.INSTANCE;
                gy.h(context, "$context");
                gy.h(client, "$client");
                gy.f(filters, "it");

                final ScanManager.ScanResultListener listener = new ScanManager.ScanResultListener(client);

                final FolderScanner scanner;
                // filters.limit picks the scan roots: 0 gives parent directories, 1 gives public
                // storage, and anything else gives the fallback roots.
                int flag = filters.limit;
                if (flag != 0) {
                    if (flag != 1) {
                        // Both arms build FallbackRoots, so 2 and every higher value behave the
                        // same.
                        scanner = (flag != 2) ?
                                new FallbackRoots(filters)
                                : new FallbackRoots(filters);
                    } else {
                        scanner = new PublicStorageRoots(filters);
                    }
                } else {
                    scanner = new ParentDirRoots(filters);
                }

                // The engine reports through a listener that wraps client.
                final MediaScanEngine mediaScanner =
                        new MediaScanEngine(context, filters, listener, null);
                bw0.m(mediaScanner.getScope(),
                        null,
                        null,
                        new ScanJob(mediaScanner, scanner, null),
                        3, null);

                new WeakReference<>(mediaScanner);
                return;
        }
    }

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
}
