package app.playlist;

import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 11 (the default) of app.events.TaskCallback, moved out of it so SongsFragment does not
 * wait for the other screens TaskCallback serves: sorts a playlist's songs by the page's sort.
 */
public final class PlaylistSongsSorter implements Function<List<Song>, List<Song>> {
    private final SongsFragment fragment;

    public PlaylistSongsSorter(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<Song> apply(List<Song> list) {
        SongsFragment t = this.fragment;
        Intrinsics.checkNotNullParameter(t, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        SortStatus sort = t.mCurrentSort;
        // An unset sortStatus never returns. If gy.r itself returns, throw null raises
        // NullPointerException.
        if (sort == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
            throw null;
        } else {
            list.sort(new app.sort.FieldComparator<>(Song.class, sort.key, sort.order, true));
            return list;
        }
    }
}
