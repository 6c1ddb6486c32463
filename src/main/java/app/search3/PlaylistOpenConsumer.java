package app.search3;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import app.nav.Navigator;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 5 of app.background.DelegatingCallback, moved out of it so AddTracksFragment does not wait
 * for the other screens DelegatingCallback serves: opens the playlist just filled, then closes.
 */
public final class PlaylistOpenConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public PlaylistOpenConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
                Activity activity = (Activity) target;
                PlayList it = (PlayList) obj;
                int addTracksValue = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Navigator.openPlaylistDetail(activity, it);
                activity.finish();
    }
}
