package app.nav;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the now-playing screen by its action, as the mini player and the notification do, for
 * callers that must not wait for Navigator (which needs every screen it opens).
 */
public final class NowPlayingLauncher {
    private NowPlayingLauncher() {
    }

    public static void openNowPlaying(Context context) {
        Intent intent = new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING");
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
