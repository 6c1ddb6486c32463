package app.adapter;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Equalizer bands or preset changed: the service re-applies the equalizer (ThreadInfoAdapter kind 1, cut out of it). */
public final class EqualizerUpdateTask implements io.reactivex.rxjava3.functions.Action {
    public static final EqualizerUpdateTask INSTANCE = new EqualizerUpdateTask();

    @Override
    public void run() {
                    IMusicService tmp = MusicServiceBridge.service;
                    if (tmp != null) {
                        try {
                            tmp.reload();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
    }
}
