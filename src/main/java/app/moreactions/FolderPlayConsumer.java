package app.moreactions;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 7 of app.playback.DataMappers, moved out of it so FolderMoreDialog does not wait for the
 * other screens DataMappers serves: the folder's song ids play as a new queue.
 */
public final class FolderPlayConsumer implements Consumer<Object> {
    public static final FolderPlayConsumer INSTANCE = new FolderPlayConsumer();

    @Override
    public void accept(Object value) {
				List ids = (List) value;
				Intrinsics.checkNotNullExpressionValue(ids, "ids");
				// Opens the ids as a new queue at index 0, with no source (0 and IdType.NA).
				MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0, 0L, IdType.NA, false);
    }
}
