package app.artist;

import androidx.fragment.app.FragmentActivity;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.config.UiCallback, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: the songs of the selected artists play next.
 */
public final class ArtistPlayNextTask implements Action {
    public final Object target;

    public ArtistPlayNextTask(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
        int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
        FragmentActivity activity = artistSearchFragment.getActivity();
        // Without an activity nothing is enqueued. With one, the songs go in with source id 0 and
        // IdType.NA.
        if (activity != null) {
            MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(artistSearchFragment.getSongIds()), 0L, IdType.NA);
        }
    }
}
