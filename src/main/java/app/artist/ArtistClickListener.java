package app.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.nowplaying.NowPlayingFragment;
import app.util2.AppLogger;
import dev.android.player.framework.data.model.Song;

/**
 * Artist names, the kind picking the screen. Kind 3: the now playing page opens the current song's
 * artist in the detail screen (detail type 2, as app.nav.Navigator does outside MainActivity). The
 * screen is named by class so this does not wait for it.
 */
public final class ArtistClickListener implements View.OnClickListener {
    public static final String DETAIL_ACTIVITY = "musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity";
    public final Object target;
    public final int kind;

    public ArtistClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                NowPlayingFragment fragment = (NowPlayingFragment) target;
                Song song = fragment.song;
                if (song == null) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putInt("detail_type", 2);
                extras.putLong("argument", song.artistId);
                Intent intent = new Intent().setClassName(view.getContext(), DETAIL_ACTIVITY).putExtras(extras);
                if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
                    return;
                }
                AppLogger.logEvent("FullScreen_Song", "Artist");
                view.getContext().startActivity(intent);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
