package unnamed;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Bass strength changed: the service re-applies the bass boost (MultiCallback's closeDatabaseCallback, kind 3, cut out of it). */
public final class BassUpdateTask implements io.reactivex.rxjava3.functions.Action {
    public static final BassUpdateTask INSTANCE = new BassUpdateTask();

    @Override
    public void run() {
                IMusicService iMusicService = MusicServiceBridge.service;
                if (iMusicService != null) {
                    // A failure to release is only printed.
                    try {
                        iMusicService.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
    }
}
