/*
 * Runs once on the manager's single-thread executor, queued from its constructor. It captures the
 * device equalizer's band layout and built-in presets into preferences, unless the stored flag
 * shows the capture has already succeeded.
 */
package equalizer;

import android.content.Context;
import android.media.MediaPlayer;

import musicplayer.mp3player.playmusic.R;

public final class DefaultInitTask implements Runnable {
    public final EqualizerManager owner;
    public final Context context;

    @Override
    public final void run() {
        EqualizerManager owner = this.owner;
        Context context = this.context;
        // Reads the device's equalizer defaults once, using the session of a temporary player
        if (!owner.prefs.preferences.getBoolean("equalizer.default", false)) {
            try {
                // MediaPlayer.create returns null if the resource can't be prepared. In that case
                // nothing is stored and the flag stays false.
                MediaPlayer player = MediaPlayer.create(context, R.raw.default_music);
                if (player != null) {
                    try {
                        owner.applyDefaultPreset(player.getAudioSessionId());
                    } finally {
                        // Released in finally, so the temporary player is freed even if reading
                        // the defaults throws.
                        player.release();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DefaultInitTask(EqualizerManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
