package app.nowplaying;

import android.view.View;

import app.playback.FunctionHolder;
import app.util2.AppLogger;
import util.disposable.BackgroundRunner;

public final class ForwardClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can serve every forward button.
     */
    public static final ForwardClickListener INSTANCE = new ForwardClickListener();

    @Override
    public final void onClick(View view) {
        AppLogger.logEvent("FullScreen_Song", "Forward");
        // The previous-song command (BinaryImageAdapter's task shuffled the whole library instead).
        BackgroundRunner.execute(FunctionHolder.INDEX_9);
    }
}
