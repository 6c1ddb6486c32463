package app.playback2;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;
import app.logging.MediaInfoHelper;
import media.source.MediaSourceInfo2;

public final class PreviousTask implements Runnable {
    public final PlaybackManager manager;
    public final boolean fromUser;

    public PreviousTask(PlaybackManager manager, boolean fromUser) {
        this.manager = manager;
        this.fromUser = fromUser;
    }

    @Override
    public final void run() {
        // Retrieve the parameters from the fields.
        PlaybackManager manager = this.manager;
        boolean fromUser = this.fromUser;

        Intrinsics.checkNotNullParameter(manager, "this$0");

        // Get the previous media source using the PlayerQueueManager instance.
        MediaSourceInfo2 source = manager.playerQueue.getPreviousSource(true);

        // A null source leaves playback untouched, unlike NextTask, which may stop.
        if (source != null) {
            // Log information about the previous media source using Logger2.
            String tag = "PlaybackManager";
            StringBuilder message = new StringBuilder();

            message.append("onPrevious source = ");

            // getInfo caches the Uri's info, so this log line can trigger a content query.
            Logger2.log(tag, message.append(MediaInfoHelper.getInfo(manager.context, source.getUri())).toString());

            // Load the previous media source using the loadItem function.
            manager.loadItem(source, fromUser);
        }
    }
}
