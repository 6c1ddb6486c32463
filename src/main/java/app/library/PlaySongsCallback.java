package app.library;

import androidx.fragment.app.Fragment;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Plays the song ids it receives as a new queue, for the fragment's "play". */
public final class PlaySongsCallback implements Consumer<Object> {
    public final Fragment fragment;
    /** The kind the call site names (7, the playlist manager's play). */
    public final int kind;

    public PlaySongsCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override @SuppressWarnings("unchecked")
    public void accept(Object ids) {
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray((List<Long>) ids), 0, 0L, IdType.NA, false);
    }
}
