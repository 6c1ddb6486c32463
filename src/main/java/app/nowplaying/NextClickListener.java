package app.nowplaying;

import android.os.RemoteException;
import android.view.View;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.util2.AppLogger;
import io.reactivex.rxjava3.functions.Action;
import util.disposable.BackgroundRunner;

/**
 * The now playing page's next button: skips to the next song, as ActionClickListener.NEXT_ACTION
 * does through app.adapter.ThreadInfoAdapter, without their wait for other screens.
 */
public final class NextClickListener implements View.OnClickListener, Action {
    public static final NextClickListener INSTANCE = new NextClickListener();

    @Override
    public void onClick(View view) {
        AppLogger.logEvent("FullScreen_Song", "Next");
        BackgroundRunner.run(this);
    }

    @Override
    public void run() {
                    try {
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            tmp.next();
                        }
                    } catch (RemoteException e) {
                    }
    }
}
