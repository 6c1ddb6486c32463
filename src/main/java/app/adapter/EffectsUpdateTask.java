package app.adapter;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Equalizer enable state changed: the service re-applies every effect (FileContentsAdapter's run, cut out of it). */
public final class EffectsUpdateTask implements io.reactivex.rxjava3.functions.Action {
    public static final EffectsUpdateTask INSTANCE = new EffectsUpdateTask();

    @Override
    public void run() {
        IMusicService tmp = MusicServiceBridge.service;
        if (tmp != null) {
            try {
                tmp.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
