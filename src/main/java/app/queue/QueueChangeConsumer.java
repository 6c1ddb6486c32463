package app.queue;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The QueueFragment kind (default branch) of app.permission.FragmentCallbackHandler, moved out of
 * it so QueueFragment does not wait for the other screens FragmentCallbackHandler serves.
 */
public final class QueueChangeConsumer implements Consumer<Object> {
    public final QueueFragment target;
    public final boolean scroll;

    public QueueChangeConsumer(QueueFragment target, boolean scroll) {
        this.target = target;
        this.scroll = scroll;
    }

    @Override
    public void accept(Object object) {
						QueueFragment fragment = (QueueFragment) target;
						Intent intent = (Intent) object;
						String action = intent.getAction();
						// Only queue and metadata change broadcasts reload the queue. Other
						// actions are ignored.
						if ("musicplayer.mp3player.playmusic.queuechanged".equals(action)
								|| "musicplayer.mp3player.playmusic.metachanged".equals(action)) {
							fragment.loadQueue(scroll);
						}
    }
}
