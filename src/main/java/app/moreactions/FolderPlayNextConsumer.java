package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of app.lyrics.EventConsumer, moved out of it so FolderMoreDialog does not wait for the
 * other screens EventConsumer serves: the folder's song ids go right after the current track.
 */
public final class FolderPlayNextConsumer implements Consumer<Object> {
    public final AppCompatActivity target;

    public FolderPlayNextConsumer(AppCompatActivity target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
                AppCompatActivity activity = (AppCompatActivity)this.target;
                List ids = (List)o;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(ids), 0L, IdType.NA);
    }
}
