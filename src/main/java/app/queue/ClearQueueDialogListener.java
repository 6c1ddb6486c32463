package app.queue;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.util2.AppLogger;
import util.disposable.BackgroundRunner;

/**
 * Kind 7 of app.ui.DialogActionListener (cancel) and kind 5 of app.ui.QueueActionListener (clear,
 * with the clear task of app.events.DataMapper's run), moved out of them so ClearQueueDialogFragment
 * does not wait for the other screens they serve.
 */
public final class ClearQueueDialogListener implements View.OnClickListener {
    public final ClearQueueDialogFragment target;
    public final boolean clear;

    public ClearQueueDialogListener(ClearQueueDialogFragment target, boolean clear) {
        this.target = target;
        this.clear = clear;
    }

    @Override
    public void onClick(View view) {
        ClearQueueDialogFragment clearQueueDialogFragment = this.target;
        if (!clear) {
				clearQueueDialogFragment.dismiss();
				return;
        }
				BackgroundRunner.execute(() -> {
					// The binder's shuffle() is the service's clear-queue call.
					IMusicService musicService = MusicServiceBridge.service;
					if (musicService != null) {
						try {
							musicService.shuffle();
						} catch (RemoteException unused) {
						}
					}
				});
				AppLogger.logEvent("Queue", "ClearSuccess");
				// getActivity is null once the fragment is detached. Finishing is skipped then,
				// but the clear is still scheduled and the dialog still dismissed.
				Activity activity = clearQueueDialogFragment.getActivity();
				if (activity != null) {
					activity.finish();
				}
				clearQueueDialogFragment.dismiss();
    }
}
