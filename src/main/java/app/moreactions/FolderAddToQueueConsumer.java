package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Add to queue for the folder more sheet: the folder's song ids go to the end of the queue. */
public final class FolderAddToQueueConsumer implements Consumer<Object> {
    public final AppCompatActivity activity;

    public FolderAddToQueueConsumer(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object ids) {
        MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray((List<Long>) ids), 0L, IdType.NA);
    }
}
