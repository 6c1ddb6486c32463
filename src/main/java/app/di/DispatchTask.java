/*
 * Acts as an Rx Action and Consumer, with two captured objects and an integer branch deciding the
 * work. run plays a stored array of song ids through the music service bridge. accept does one of
 * two things. For branch 1 it queues an artist's emitted song ids after the current track. For any
 * other branch it picks a folder scanner from the emitted filter's limit and launches a
 * MediaScanEngine scan on the engine's own coroutine scope. value and value2 must have the classes
 * each path casts them to.
 */
package app.di;

import android.content.Context;

import ed.UriResolveCallback;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import app.filter2.ListFilter;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;

import app.moreactions.ArtistMoreDialog;
import app.nowplaying.NowPlayingMoreDialog;


import app.files.scan.DefaultScanRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;

import kotlin.coroutines.EmptyCoroutineContext;


public final class DispatchTask implements Consumer, Action {
    public final Object value;
    public final Object value2;

    /**
     * Only accept reads this; run ignores it.
     */
    public final int value3;

    public DispatchTask(Object value, Object value2, int valueCount) {
        this.value = value;
        this.value2 = value2;
        this.value3 = valueCount;
    }

    @Override
    public void run() {
        NowPlayingMoreDialog fragment = (NowPlayingMoreDialog) value;
        long[] songList = (long[]) value2;

        NowPlayingMoreDialog.Companion companion = NowPlayingMoreDialog.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(songList, "$ids");
        // Plays every id in the array and tags the queue with IdType.NA, whereas accept tags it
        // with the artist id.
        MusicServiceBridge.playAll(fragment.getContext(), songList, 0L, IdType.NA);
    }

    @Override
    public void accept(final Object it) {
        // Branch 1 plays the artist songs next. Any other value starts a folder scan with the
        // filters.
        switch (value3) {
            case 1:
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) value;
                Artist artist = (Artist) value2;
                List ids = (List) it;
                int defaultValue = ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(artist, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                // The ids go right after the current track, under the artist id.
                MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(ids), artist.id, IdType.Artist);
                return;
            default:
                Context context = (Context) value;
                UriResolveCallback client = (UriResolveCallback) value2;
                ListFilter filters = (ListFilter) it;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(client, "$client");
                Intrinsics.checkNotNullExpressionValue(filters, "it");

                final UriResolveCallback listener = client;

                final FolderScanner scanner;
                // limit chooses where the scan starts. 0 gives ParentDirRoots and 1 gives
                // PublicStorageRoots; any other value, for example 5, gives DefaultScanRoots.
                int flag = filters.limit;
                if (flag != 0) {
                    if (flag != 1) {
                        // Both arms build DefaultScanRoots, so 2 and every higher value behave the
                        // same.
                        scanner = (flag != 2) ?
                                new DefaultScanRoots(filters)
                                : new DefaultScanRoots(filters);
                    } else {
                        scanner = new PublicStorageRoots(filters);
                    }
                } else {
                    scanner = new ParentDirRoots(filters);
                }

                // The engine reports to client.
                final MediaScanEngine mediaScanner =
                        new MediaScanEngine(context, filters, listener, null);
                // launch starts the scan as a coroutine with default start, so accept returns at
                // once and results arrive later through the listener.
                BuildersKt.launch(mediaScanner.getScope(),
                        EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ScanJob(mediaScanner, scanner, null));

                new WeakReference<>(mediaScanner);
                return;
        }
    }
}
