/*
 * Handles gestures on the bottom player bar. A tap opens the now-playing screen only when a
 * playback session exists. Sliding up or down queues a background task in the disposables
 * inherited from TouchDelegateHelper. Every handled action also logs an analytics event under
 * "BottomPlayer".
 */
package musicplayer.mp3player.playmusic.base.view;

import android.content.Intent;

import app.adapter.AlbumListAdapter;

import app.playback.FunctionHolder;
import app.playback.SessionState;

import app.ui.detail.TouchDelegateHelper;

import app.util2.AppLogger;

import util.disposable.BackgroundRunner;

public final class BottomPlayerCallbacks extends TouchDelegateHelper {
    public final BottomPlayerVew view;

    public BottomPlayerCallbacks(BottomPlayerVew view) {
        this.view = view;
    }

    @Override
    public void onGoFullscreenClick() {
        // A session id of zero or below means nothing is playing, so neither the screen nor the
        // event fires.
        if (SessionState.sessionId <= 0) {
            return;
        }
        Intent i = new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING");
        // Setting the package keeps the implicit action from resolving to any other app.
        i.setPackage("musicplayer.mp3player.playmusic");
        view.getContext().startActivity(i);
        AppLogger.logEvent("BottomPlayer", "GoFulllscreen_Click");
    }

    @Override
    public void onSlideUp() {
        // The task is tracked in the inherited disposables, so disposing them also disposes this
        // work. Both slide directions log the same "Slide" event, so the logs can't tell them
        // apart.
        disposables.add(BackgroundRunner.task(AlbumListAdapter.SLIDE_UP_TASK));
        AppLogger.logEvent("BottomPlayer", "Slide");
    }

    @Override
    public void onSlideDown() {
        disposables.add(BackgroundRunner.task(FunctionHolder.INDEX_9));
        AppLogger.logEvent("BottomPlayer", "Slide");
    }
}
