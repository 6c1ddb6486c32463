package app.queue;

import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

/**
 * The clear-queue task (kind 11, the default branch of app.events.DataMapper's run), moved out of
 * it so the clear button (kind 5 of app.ui.QueueActionListener) does not wait for the other parts
 * DataMapper serves.
 */
public final class ClearQueueTask implements Action {
    @Override
    public void run() {
				// The binder's shuffle() is the service's clear-queue call; nothing happens while
				// no service is bound, and a RemoteException is dropped.
				IMusicService musicService = MusicServiceBridge.service;
				if (musicService != null) {
					try {
						musicService.shuffle();
					} catch (RemoteException unused) {
					}
				}
    }
}
