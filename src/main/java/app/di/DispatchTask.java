package app.di;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import client.ScanClient;

import kotlin.collections.CollectionsKt;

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
public final class DispatchTask implements Consumer, Action {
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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(songList, "$ids");
        MusicServiceBridge.playAll(fragment.requireContext(), songList, 0L, IdType.NA);
    }

    @Override
    public void accept(final Object it) {
        // Branch 1 adds artist songs to the queue.
        switch (value3) {
        }
    }
}
