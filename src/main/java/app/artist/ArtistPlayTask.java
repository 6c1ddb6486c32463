package app.artist;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.lyrics.EventConsumer, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: the songs of the selected artists become the queue and now playing opens.
 */
public final class ArtistPlayTask implements Action {
    public final Object target;

    public ArtistPlayTask(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        ArtistSearchFragment fragment = (ArtistSearchFragment) target;
        int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(fragment.getSongIds()), 0, 0L, IdType.NA, false);
        Navigator.openNowPlaying(fragment.getContext());
    }
}
