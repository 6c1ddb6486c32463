package app.di;

import androidx.fragment.app.Fragment;
import app.velvetec.QueueActions;
import dev.android.player.framework.data.model.IdType;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;
import kotlin.Pair;

/** Appends the song ids it receives to the end of the play queue, for the fragment's "add to queue". */
public final class SongInfoViewModel implements Consumer<Object> {
    public final Fragment fragment;
    /** The kind the call site names (12, the playlist manager's add to queue). */
    public final int kind;

    public SongInfoViewModel(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override @SuppressWarnings("unchecked")
    public void accept(Object ids) {
        QueueActions.addToQueue(fragment.requireContext(), (List<Long>) ids, new Pair<>(0L, IdType.NA));
    }
}
