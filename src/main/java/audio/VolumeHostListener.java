/*
 * Logs each media volume change to logcat. It also logs the change to Logger2 when the owning host
 * has a controller whose context is non-null.
 */
package audio;

import android.content.Context;
import android.util.Log;

import app.util2.Logger2;

public final class VolumeHostListener implements VolumeController.VolumeListener {

    public VolumeHostListener(VolumeHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged(int volume, int maxVolume, float percent) {
            Log.d("AudioOutputDetect", "VolumeChanged " + volume);
            // The controller is read from the owner on every call, so it can be set or replaced
            // after this listener is built.
            VolumeController volumeController = owner.controller;
            if (volumeController != null) {
                Context context = volumeController.context;

                if ( context != null ) {
                    Logger2.getInstance(context).debug("AudioOutputDetect System VolumeChanged Current Media Volume " + volume);
                }

            }
    }

    public final VolumeHost owner;
}
