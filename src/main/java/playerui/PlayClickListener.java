package playerui;

import android.view.View;

import app.playback.MusicServiceBridge;
import lyrics.LyricsFragment;

/** The lyrics page's play button plays or pauses. */
public final class PlayClickListener implements View.OnClickListener {
    public final LyricsFragment fragment;
    public final int kind;

    public PlayClickListener(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MusicServiceBridge.togglePlayPause();
    }
}
