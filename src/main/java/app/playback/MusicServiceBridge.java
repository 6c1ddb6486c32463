/*
 * Holds the static IMusicService interface through which playback calls reach MusicService, and
 * keeps it bound. bindMusicService binds with a ServiceConnectionWrapper, whose onServiceConnected
 * stores the interface in service and links deathRecipient. When the binder dies, the recipient
 * clears service, broadcasts a service-destroyed action and binds again. The helpers check service
 * for null, and most catch RemoteException and fall back to 0 or false, so callers can run while
 * disconnected. playAll and enqueueIds make their service call on an io thread and report on the
 * main thread.
 */
package app.playback;

import app.events.TaskCallback;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import appcontext.AppContextHolder;
import android.widget.toast.ToastCompat;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import app.util2.Logger2;

import dev.android.player.business.service.MusicService;
import dev.android.player.framework.data.model.IdType;

import java.util.WeakHashMap;

public class MusicServiceBridge {
	/**
	 * Null before the first connection and after binder death; the helpers here and the Rx tasks
	 * all read it.
	 */
	public static IMusicService service;
	/**
	 * Weakly keyed, so an entry goes away once its Context is garbage collected; filled in
	 * onServiceConnected.
	 */
	public static final WeakHashMap<Context, ServiceConnectionWrapper> connectionsByContext = new WeakHashMap();
	public static final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			// Stops further death notices from this binder and drops the dead interface before the
			// rest runs.
			try {
				if (service != null) {
					service.asBinder().unlinkToDeath(deathRecipient, 0);
					service = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Application applicationContext = AppContextHolder.application;
			// Without an application there is nothing to broadcast from or bind with, so no
			// reconnect is attempted.
			if (applicationContext == null) return;

			try {
				Log.d("MusicPlayerApp", "Service Is Destroy");
				Logger2.getInstance(applicationContext).debug("Service Is Destroy");

				// If the unlink above threw, service is still set here, so this logs whether its
				// binder is alive and retries the unlink and clear.
				if (service != null) {
					boolean binderAlive = service.asBinder().isBinderAlive();
					Log.d("MusicPlayerApp", "Binder Alive = " + binderAlive);
					Logger2.getInstance(applicationContext).debug("Binder Alive = " + binderAlive);

					service.asBinder().unlinkToDeath(deathRecipient, 0);
					service = null;
				}

				Context appContext = AppContextHolder.application;
				Intent intent = new Intent("musicplayer.mp3player.playmusic.service_is_destroy");
				// setPackage limits the broadcast to receivers in this app's own package.
				intent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.d("MusicPlayerApp", "Request Connection MusicService");
			Logger2.getInstance(applicationContext).debug("Request Connection MusicService");
			// Rebinds at once; the new connection sets service again in onServiceConnected.
			bindMusicService(applicationContext);
		}
	};

	public static void playAll(Context context, long[] trackIds, long sourceId, IdType idType) {
		if (service == null) {
			return;
		}
		// The task runs on an io thread; on success PlaybackCallbacks.run shows a plural toast for
		// trackIds.length, and an error goes to RxJava's missing-error handler.
		IdTypeTask playTask = new IdTypeTask(trackIds, sourceId, idType);

		new CompletableFromAction(playTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaybackCallbacks(context, trackIds), Functions.ON_ERROR_MISSING);
	}

	public static void openQueue(long[] trackIds, int startIndex, long sourceId, IdType sourceType, boolean internal) {
		// internal forces no start index; with internal false, a negative startIndex has the same
		// effect.
		if (internal) {
			startIndex = -1;
		}

		boolean noStartIndex = false;
		if (internal || startIndex < 0) {
			noStartIndex = true;
		}

		if (trackIds.length > 0 && service != null) {
			try {
				service.enqueueTracks(trackIds, startIndex, sourceId, sourceType.mId, true);
				// Repeat is 1 with no start index or shuffle mode 1, else 0: startIndex 2 with
				// shuffle 0 gives setRepeat(0), while internal true gives setRepeat(1). Empty
				// trackIds or no service skip all of this, and any exception is printed, not
				// thrown.
				if (noStartIndex || service.getShuffleMode() == 1) {
					service.setRepeat(1);
				} else {
					service.setRepeat(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void enqueueIds(Context context, long[] trackIds, long sourceId, IdType idType) {
		if (service == null) {
			return;
		}
		if (trackIds.length != 0) {
			// Inserts at queue position 0 on an io thread; TaskCallback with code 1 handles
			// success on the main thread.
			QueueIdsTask enqueueTask = new QueueIdsTask(trackIds, sourceId, idType);

			new CompletableFromAction(enqueueTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
					new TaskCallback(context, 1),
					Functions.ON_ERROR_MISSING);
		}
	}

	public static void bindMusicService(Application context) {
		ComponentName serviceComponentName = new ComponentName(context, MusicService.class);
		Log.d("MusicPlayerApp", "Application bindMusicService");
		Intent serviceIntent;

		// Explicit component plus the compat media browser action; each call makes a new wrapper
		// with no delegate, and BIND_AUTO_CREATE creates the service for as long as the binding
		// exists.
		serviceIntent = new Intent("android.media.browse.MediaBrowserService.Compat");
		serviceIntent.setComponent(serviceComponentName);
		context.bindService(serviceIntent, new ServiceConnectionWrapper(null, context), Context.BIND_AUTO_CREATE);
	}

	public static int getRepeatMode() {
		// 0 when disconnected or when the call throws RemoteException; getShuffleMode keeps the
		// same rule.
		int mode = 0;

		try {
			if (service != null) {
				mode = service.getRepeatMode();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return mode;
	}

	public static int getShuffleMode() {
		int mode = 0;

		try {
			if (service != null) {
				mode = service.getShuffleMode();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return mode;
	}

	public static final boolean isConnected() {
		return service != null;
	}

	public static final boolean isServicePlaying() {
		boolean playing;
		if (service != null) {
			try {
				playing = service.isPlaying();
			} catch (RemoteException e) {
				playing = false;
			}
		} else {
			playing = false;
		}

		return playing;
	}

	public static void togglePlayPause() {

		// Reads isPlaying and then pauses or resumes; any exception is swallowed without a log.
		try {
			if (service != null) {
				if (service.isPlaying()) {
					service.pause();
				} else {
					service.resume();
				}

			}
		} catch (Exception e) {
		}
	}

	public static final long getPositionMillis() {
		long position;
		// 0 when disconnected or when getProgress throws RemoteException or IllegalStateException.
		if (service != null) {
			try {
				position = service.getProgress();
			} catch (RemoteException | IllegalStateException e) {
				position = 0L;
			}
		} else {
			position = 0L;
		}

		return position;
	}

	public static final int countFavourites(long[] trackIds) {
		int count = 0;

		try {
			// Returns the result of indexOfTracks for a non-empty array; 0 for an empty array, no
			// service or a swallowed RemoteException.
			if (trackIds.length > 0 && service != null) {
				count = service.indexOfTracks(trackIds);
			}
		} catch (RemoteException e) {
		}

		return count;
	}

	public static void setSeekPosition(int position) {
		// Passes the value to service.setRepeatMode; a RemoteException is dropped without a log.
		if (service != null) {
			try {
				service.setRepeatMode(position);
			} catch (RemoteException e) {
			}

		}
	}

	public static void setCurrentIndex(int index) {
		try {
			if (service != null) {
				// Passes index to service.setSpeed when connected.
				service.setSpeed(index);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void setRepeatMode(int mode) {
		try {
			if (service != null) {
				service.setRepeat(mode);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void stopService() {
		if (service != null) {
			try {
				service.cycleRepeat();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}


	public static final class ContextHolder {
		public ContextWrapper base;

		public ContextHolder(ContextWrapper context) {
			base = context;
		}
	}


	/**
	 * Given to bindService; stores the bound interface in the shared static service and forwards
	 * both callbacks to an optional delegate.
	 */
	public static final class ServiceConnectionWrapper implements ServiceConnection {
		public final ServiceConnection delegate;
		public final Context context;

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Registers this wrapper under its Context first, so the map holds it even if the
			// steps below throw.
			connectionsByContext.put(context, this);

			try {
				// Unlinks the previous interface so its death no longer triggers a rebind once a
				// new one replaces it.
				if (service != null) {
					service.asBinder().unlinkToDeath(deathRecipient, 0);
				}
			} catch (Exception e) {
				Log.d("MusicPlayerApp", "onServiceConnected unlinkToDeath Exception " + e.toString());
				e.printStackTrace();
			}

			try {
				int defaultFlags = IMusicService.Stub.defaultFlags;
				IMusicService boundService;

				if (binder == null) {
					boundService = null;
				} else {
					// In the service's own process this returns the local object and calls run
					// directly; otherwise the binder is wrapped in Proxy2.
					IInterface localInterface = binder.queryLocalInterface("dev.android.player.business.service.IMusicService");
					if (localInterface != null && localInterface instanceof IMusicService) {
						boundService = (IMusicService) localInterface;
					} else {
						boundService = new IMusicService.Stub.Proxy2(binder);
					}
				}

				IMusicService connectedService = boundService;
				MusicServiceBridge.service = connectedService;
				// service is assigned before linking, so it stays set even if linkToDeath throws
				// RemoteException for a binder that is already dead.
				connectedService.asBinder().linkToDeath(deathRecipient, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			if (context != null) {
				Log.d("MusicPlayerApp", "onServiceConnected " + context.getClass().getSimpleName());
			}

			if (delegate != null) {
				delegate.onServiceConnected(name, binder);
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// service is not cleared here; deathRecipient clears it.
			if (delegate != null) {
				delegate.onServiceDisconnected(name);
			}

			if (context != null) {
				Log.d("MusicPlayerApp", "onServiceDisconnected " + context.getClass().getSimpleName());
			}

		}

		public ServiceConnectionWrapper(ServiceConnection delegate, Context context) {
			this.delegate = delegate;
			this.context = context;
		}
	}


}
