package musicplayer.mp3player.playmusic.base.view;

import android.view.View;

import analytics.LogEventImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of app.ui.DialogActionListener (the mini player's locate button in position mode), moved
 * out of it so BottomPlayerVew does not wait for the other screens app.ui.DialogActionListener
 * serves.
 */
public final class DialogActionListener implements View.OnClickListener {
	public final Object target;
	public final int actionId;

	public DialogActionListener(Object o, int i) {
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.actionId) {
			case 0: {
				BottomPlayerVew bottomPlayerVew = (BottomPlayerVew)this.target;
				int i = BottomPlayerVew.MODE_DEFAULT;
				Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
				Runnable runnable = bottomPlayerVew.pendingRunnable;
				// A missing pending action is allowed; the event is logged either way.
				if (runnable != null) {
					runnable.run();
				}
				LogEventImpl.logEvent("BottomPlayer", "Located");
				return;
			}
		}
	}
}
