package app.genres;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 3 of app.listeners.CallbackDispatcher (run), moved out of it so GenresFragment does not wait for the other screens it serves: the songs of the selected genres become the queue and now playing opens.
 */
public final class GenrePlayTask implements Action {
    public final Object target;

    public GenrePlayTask(GenresFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
                GenresFragment genresFragment = (GenresFragment) target;
                int i = GenresFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                // The selected ids are queued before the now-playing screen opens.
                MusicServiceBridge.openQueue(CollectionsKt.toLongArray(genresFragment.getSelectedIds()), 0, 0L, IdType.NA, false);
                Navigator.openNowPlaying(genresFragment.requireContext());
    }
}
