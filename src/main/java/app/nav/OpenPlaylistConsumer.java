package app.nav;

import android.app.Activity;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 4 of app.events.TaskCallback, moved out of it so the "view" link of the playlist toasts
 * does not wait for the other screens TaskCallback serves: opens the loaded playlist.
 */
public final class OpenPlaylistConsumer implements Consumer {
    public final Activity target;

    public OpenPlaylistConsumer(Activity target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
                Activity t4 = (Activity) target;
                PlayList playlist = (PlayList) o;
                Intrinsics.checkNotNullParameter(t4, "$activity");
                Navigator.openPlaylistDetail(t4, playlist);
    }
}
