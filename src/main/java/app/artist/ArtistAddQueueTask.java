package app.artist;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.di.CallbackDispatcher, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: the songs of the selected artists join the queue.
 */
public final class ArtistAddQueueTask implements Action {
    public final Object target;

    public ArtistAddQueueTask(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
        Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = artistSearchFragment.getActivity();
        // When C() yields null, nothing plays.
        if (activity != null) {
            MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(artistSearchFragment.getSongIds()), 0L, IdType.NA);
        }
    }
}
