package app.adapter;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Reverb preset changed: the service re-applies the preset reverb (BinaryImageAdapter kind 1, cut out of it). */
public final class ReverbUpdateTask implements io.reactivex.rxjava3.functions.Action {
    public static final ReverbUpdateTask INSTANCE = new ReverbUpdateTask();

    @Override
    public void run() {
                    IMusicService tmp = MusicServiceBridge.service;
                    if (tmp != null) {
                        try {
                            tmp.previous();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
    }
}
