/*
 * Forwards every audio focus change as a broadcast that carries the focus code and is restricted
 * to one package. It then maps the loss and gain codes to short labels and records them through
 * AppLogger.logEvent. The context passed to the constructor is the only state, and it is used only
 * to send the broadcast.
 */
package audio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util2.AppLogger;

import app.logging.AudioFocusCallback;

public final class AudioFocusReporter implements AudioFocusCallback {

    public final Context context;

    @Override
    public void notifyStop(int focusChange) {

        Context context = this.context;
        Intent intent = new Intent("musicplayer.mp3player.playmusic.AudioFocusState");
        intent.putExtra("EXTRA_FOCUS_STATE", focusChange);
        // setPackage limits delivery to receivers in that package, so other apps do not receive
        // the focus code.
        intent.setPackage("musicplayer.mp3player.playmusic");
        context.sendBroadcast(intent);

        String state = "";

        // Only -2, -1 and 1 reach the event log. Code 2 is written to logcat only, and any other
        // code returns; in both cases the broadcast above has already gone out.
        switch (focusChange) {
            case -2:
                state = "LOSS_TRANSIENT";
                Log.d("AudioFocusChanged", "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case -1:
                state = "LOSS_COMPLETE";
                Log.d("AudioFocusChanged", "AudioManager.AUDIOFOCUS_LOSS");
                break;
            case 1:
                state = "RESUME_PLAY_AUTO";
                Log.d("AudioFocusChanged", "AudioManager.AUDIOFOCUS_GAIN");
                break;
            case 2:
                Log.d("AudioFocusChanged", "AudioManager.AUDIOFOCUS_GAIN_TRANSIENT");
                return;
            default:
                return;
        }
        AppLogger.logEvent("AudioFocus丢失", state);
    }

    public AudioFocusReporter(Context context) {
        this.context = context;
    }
}
