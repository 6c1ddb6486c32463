package musicplayer.mp3player.playmusic.base.view;

import android.content.Intent;
import android.view.View;

import analytics.LogEventImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of app.ui.QueueActionListener (the mini player's queue button: the now-playing screen on
 * its queue page), moved out of it so BottomPlayerVew does not wait for the other screens
 * app.ui.QueueActionListener serves.
 */
public final class QueueActionListener implements View.OnClickListener {
	public final Object target;
	public final int actionId;

	public QueueActionListener(Object o, int i) {
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.actionId) {
			case 0: {
				BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
				int i = BottomPlayerVew.MODE_DEFAULT;
				Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
				Intent intent2 = new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING");
				// Setting the package keeps this action intent inside the app.
				intent2.setPackage("musicplayer.mp3player.playmusic");
				intent2.putExtra("index", 0);
				bottomPlayerVew.getContext().startActivity(intent2);
				LogEventImpl.logEvent("BottomPlayer", "Queue");
				return;
			}
		}
	}
}
