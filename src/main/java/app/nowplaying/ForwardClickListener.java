/*
 * A single shared click handler: it records a Forward event under FullScreen_Song with AppLogger,
 * then passes BINARY_IMAGE_9 to BackgroundRunner.execute.
 */
package app.nowplaying;

import android.view.View;

import app.adapter.BinaryImageAdapter;
import app.util2.AppLogger;
import util.disposable.BackgroundRunner;

public final class ForwardClickListener implements View.OnClickListener {
    public static final ForwardClickListener INSTANCE = new ForwardClickListener();

    @Override
    public final void onClick(View view) {
        AppLogger.logEvent("FullScreen_Song", "Forward");
        BackgroundRunner.execute(BinaryImageAdapter.BINARY_IMAGE_9);
    }
}
