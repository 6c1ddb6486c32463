package app.nav;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the Now Playing screen by its action (.action.NOW_PLAYING, which the manifest gives
 * NowPlayingActivity), as the mini player, the notification and the music service do.
 */
public final class NowPlayingLauncher {
    private NowPlayingLauncher() {
    }

    public static void open(Context context) {
        Intent intent = new Intent(context.getPackageName() + ".action.NOW_PLAYING").setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
