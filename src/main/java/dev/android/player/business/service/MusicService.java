/*
 * Plays media as a browsable media service and fills in the base class's hooks: sources,
 * notification data, browse tree, player errors, retries, session and metadata changes. Command
 * broadcasts from commandReceiver and start intents from onStartCommand are each wrapped in a
 * ServiceStarter and handed to BackgroundRunner. Player callbacks become package-scoped broadcasts
 * through dispatchBroadcast, which reads the current item from the browse tree. Recording a play
 * and clearing that record run on workExecutor and share the static updateSemaphore and
 * lastUpdatedPath. onCreate creates the executor, the receivers and the listeners, and onDestroy
 * tears them down, so no callback should use them outside that span.
 */
package dev.android.player.business.service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import app.playback.EqualizerUpdater;
import app.playback.HeadphonePauseLoader;
import app.playback.MediaNotificationFactory;
import app.playback.MusicMetadataAdapter;
import app.playback.PlayTimeUpdater;
import app.playback.PlaybackServiceBinder;
import app.playback.QueuePersister;
import app.playback.ScreenStateReceiver;
import app.playback.ServiceStarter;

import app.analytics.FirebaseEventLogger;
import app.util2.AppLogger;
import app.util2.Logger2;
import app.media.coroutines.MediaServiceBase;
import app.playback2.PlaybackManager;

import audio.AudioFocusReporter;
import audio.PlayStopReporter;
import audio.VolumeController;
import audio.VolumeHost;
import audio.VolumeHostHolder;

import app.logging.StopBroadcaster;
import app.logging.StopDispatcher;

import database.MusicProviderContract;

import dev.android.player.core.exception.PlayerFileMalFormedException;
import dev.android.player.core.exception.PlayerFileNotSupportException;
import dev.android.player.core.exception.PlayerFileReadIoException;
import dev.android.player.core.exception.PlayerInternalErrorException;
import dev.android.player.core.exception.PlayerInternalErrorExceptionPrePared;
import dev.android.player.core.exception.PlayerPrepareException;
import dev.android.player.core.exception.PlayerReadTimeoutException;
import dev.android.player.core.exception.PlayerSetDataSourceException;
import dev.android.player.core.exception.PlayerUnknownException;
import dev.android.player.framework.data.model.Song;


import equalizer.EffectNonNullPredicate;
import equalizer.EqualizerManager;

import prefs.PrefsWrapper;

import notification.MediaSourceProvider;
import loader.MediaSourceLoader;
import media.source.MediaSourceInfo2;

import player.AudioPlayer;
import player.Player;
import player2.MultiMusicPlayer;

import media.BrowseTree;
import util.disposable.BackgroundRunner;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * this service we use to mediaplayer
 *
 */

public class MusicService extends MediaServiceBase {
	/**
	 * One permit, so RecordPlayTask and ResetLockTask never read or write lastUpdatedPath at the
	 * same time; being static, it is shared by every instance.
	 */
	public static final Semaphore updateSemaphore = new Semaphore(1);
	/**
	 * URI string of the last play written to the recent and play-count stores; ResetLockTask sets
	 * it to null so the next metadata change for the same URI is recorded again.
	 */
	public static volatile String lastUpdatedPath = "";
	public EqualizerManager cacheManager;
	public ScreenStateReceiver noisyReceiver;
	public ExecutorService workExecutor;
	public int equalizerSessionId = -1;
	/**
	 * Set by shouldHandlePlayerError when a retry run begins; cleared when the player becomes
	 * ready, when the failing item was the last one, or after too many attempts.
	 */
	public boolean retrying;
	/**
	 * Each broadcast is handed to BackgroundRunner instead of being handled inside onReceive, on
	 * this service.
	 */
	public final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent is passed on unchanged, so the BroadcastReceiver itself finishes at once
			// and the command runs off the main thread.
			BackgroundRunner.execute(new ServiceStarter(MusicService.this, intent));
		}
	};
	/**
	 * Returned only to media browser clients (see onBind); built in onCreate after the player,
	 * playlist, equalizer manager and session exist.
	 */
	public PlaybackServiceBinder mediaBrowserBinder;
	/**
	 * Seconds since the epoch when the session last became active; -1 means no interval is open,
	 * so a second inactive event adds nothing.
	 */
	public long playStartTime = -1;
	/**
	 * Total listened seconds, loaded from the "played_time" preference in onCreate and increased
	 * when the session becomes inactive.
	 */
	public long playedTime = 0;
	public boolean autoPlayEnabled = true;
	public SharedPreferences playPrefs;
	/**
	 * Both modes start at -1 so the first onPositionChanged with a real value differs and
	 * broadcasts.
	 */
	public int repeatMode = -1;
	public int shuffleMode = -1;
	public int retryCount = 0;


	@Override
	public MediaSourceLoader<?> createMediaSource() {
		return new QueuePersister();
	}

	@Override
	public MediaSourceProvider createNotificationData() {
		return new MediaNotificationFactory();
	}

	@Override
	public BrowseTree createBrowseTree() {
		return new MusicMetadataAdapter();
	}

	@Override
	public void onCustomAction(String action, Bundle extras, MediaBrowserServiceCompat.Result<Bundle> result) {
		super.onCustomAction(action, extras, result);
	}


	@Override
	public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
		// Every client gets the same root with id "Root" and no extras; the package name and uid
		// are not checked.
		return new MediaBrowserServiceCompat.BrowserRoot("Root", null);
	}

	@Override
	public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
		// The root has no browsable children; the empty list answers the client at once.
		result.sendResult(new java.util.ArrayList<>());
	}

	@Override
	public void onPlayerReady() {
		// A player that becomes ready during a retry run ends it and resets the attempt count, so
		// a later failure starts from zero.
		if (retrying) {
			retrying = false;
			retryCount = 0;
			AppLogger.logEvent("播放重试", "重试成功");
		}
		// Callbacks can arrive after onDestroy has shut the executor down; in that case the reset
		// is skipped.
		if (workExecutor == null || workExecutor.isShutdown() || workExecutor.isTerminated()) {
			return;
		}
		// Clearing lastUpdatedPath lets the next metadata change record a play even when the track
		// is the same as the last one recorded.
		workExecutor.submit(new ResetLockTask());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger2.getInstance(MusicService.this).debug("Music service on create");
		Logger2.getInstance(MusicService.this).debug("Version : 1.0.3\tCode : 5");
		// The registered flag is kept on the receiver so that onDestroy unregisters it only when
		// this registration took place.
		ScreenStateReceiver receiver = new ScreenStateReceiver(this, getSession());
		noisyReceiver = receiver;
		if (!receiver.registered) {
			receiver.context.registerReceiver(receiver, receiver.filter);
			receiver.registered = true;
		}
		// Four fixed threads with an unbounded queue, so tasks are never rejected while running;
		// once shut down, CallerRunsPolicy drops new tasks instead of running them on the caller.
		workExecutor = new ServiceExecutor();
		workExecutor.execute(new HeadphonePauseLoader(this));
		cacheManager = new EqualizerManager(this);
		// Play statistics live in the private "Service" preferences file, read through
		// PrefsWrapper.
		playPrefs = new PrefsWrapper(MusicService.this.getSharedPreferences("Service", Context.MODE_PRIVATE));
		playedTime = playPrefs.getLong("played_time", 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("musicplayer.mp3player.playmusic.togglepause");
		filter.addAction("musicplayer.mp3player.playmusic.pause");
		filter.addAction("musicplayer.mp3player.playmusic.stop");
		filter.addAction("musicplayer.mp3player.playmusic.next");
		filter.addAction("musicplayer.mp3player.playmusic.previous");
		filter.addAction("musicplayer.mp3player.playmusic.update_favourite");
		// Only these six actions reach commandReceiver; the other actions handled in
		// handleCommandIntent are not delivered through this filter.
		registerReceiver(commandReceiver, filter);
		mediaBrowserBinder = new PlaybackServiceBinder(this, getPlayer(), getPlaylist(), cacheManager, getSession());
		PlayStopReporter listener = new PlayStopReporter(this);
		// Both listener lists are static, and onDestroy empties them completely, including any
		// listeners added elsewhere.
		StopDispatcher.listeners.add(listener);
		AudioFocusReporter observer = new AudioFocusReporter(this);
		StopBroadcaster.listeners.add(observer);
		VolumeHost volumeHost = VolumeHostHolder.host;
		// The volume controller lives in a shared holder: it is created here only if absent, then
		// given the holder's listener and registered; onDestroy unregisters it and sets it back to
		// null.
		if (volumeHost.controller == null) {
			volumeHost.controller = new VolumeController(this);
		}
		VolumeController controller = volumeHost.controller;
		if (controller != null) {
			controller.listener = volumeHost.listener;
		}
		if (controller != null) {
			controller.register();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A null intent gets no binder at all.
		if (intent == null) {
			return null;
		}
		// Media browser clients bind with this action and get mediaBrowserBinder; any other action
		// gets the base class's binder.
		if (TextUtils.equals("android.media.browse.MediaBrowserService.Compat", intent.getAction())) {
			return mediaBrowserBinder;
		}
		return super.onBind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without read-storage permission the start intent is not handled here, but the base class
		// still sees it.
		int filePerm = androidx.core.content.ContextCompat.checkSelfPermission(MusicService.this, Manifest.permission.READ_EXTERNAL_STORAGE);
		if (filePerm == PackageManager.PERMISSION_GRANTED) {
			BackgroundRunner.execute(new ServiceStarter(this, intent));
		}
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// with a null intent.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		StopDispatcher.listeners.clear();
		StopBroadcaster.listeners.clear();
		VolumeHost volumeHost = VolumeHostHolder.host;
		VolumeController controller = volumeHost.controller;
		if (controller != null) {
			controller.unregister();
		}
		// Nulling the controller makes the next onCreate build and register a fresh one.
		volumeHost.controller = null;
		// A service destroyed while still playing is logged as killed.
		if (isPlaying2()) {
			AppLogger.logEvent("服务被杀", "服务被杀");
		}
		EqualizerManager manager = cacheManager;
		if (manager != null) {
			// Releases every non-null audio effect the equalizer manager holds, then stops its
			// executor.
			manager.effects.values().stream().filter(EffectNonNullPredicate.INSTANCE).forEach(EqualizerManager.AudioEffects::release);
			manager.executor.shutdown();
		}
		ScreenStateReceiver receiver = noisyReceiver;
		if (receiver != null && receiver.registered) {
			receiver.context.unregisterReceiver(receiver);
			receiver.registered = false;
		}
		// Unregistered unconditionally, matching the registration in onCreate.
		unregisterReceiver(commandReceiver);

		try {
			workExecutor.shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the intent's "Sender" extra to an analytics event; for example sender "Widget_4x1" with
	 * action "Next" logs category "Widget", action "4x1_Next". Any other sender, including null,
	 * logs nothing.
	 */
	public final void reportPlayAction(String sender, String action) {
		if ("Notification".equals(sender)) {
			AppLogger.logEvent("Notification", action);
		} else if ("Widget_4x4".equals(sender)) {
			AppLogger.logEvent("Widget", String.format("%s_%s", "4x4", action));
		} else if ("Widget_2x2".equals(sender)) {
			AppLogger.logEvent("Widget", String.format("%s_%s", "2x2", action));
		} else if ("Widget_4x1".equals(sender)) {
			AppLogger.logEvent("Widget", String.format("%s_%s", "4x1", action));
		} else if ("Widget_4x2".equals(sender)) {
			AppLogger.logEvent("Widget", String.format("%s_%s", "4x2", action));
		}
	}

	@Override
	public void onCustomEvent(Context context, String category, String action, Map<String, ?> values) {
		// Every custom event is logged by category and action, then forwarded with its values to
		// the sink when one is set.
		AppLogger.logEvent(category, action);
		AppLogger.LogSink sink = AppLogger.sink;
		if (sink != null) {
			((FirebaseEventLogger) sink).logEvent(action, values);
		}
	}

	@Override
	public void onPlayerError(Player player, Object item, Throwable error) {
		// Errors for the empty URI are ignored entirely.
		if (Uri.EMPTY.equals(item)) {
			return;
		}
		String title = getBrowseTree().getTitle();
		String uri = getBrowseTree().getPath();
		long id = getBrowseTree().getId();
		// The track-error broadcast is sent only for the active player; it carries the current
		// item's id and title, and the Throwable as a serializable extra.
		if (player.isActive()) {
			Intent intent = new Intent("musicplayer.mp3player.playmusic.trackerror");
			intent.putExtra("id", id);
			intent.putExtra("name", title);
			intent.putExtra("Error", error);
			MusicService.this.sendBroadcast(intent);
		}
		// Prepare failures: a read timeout resets the player; any other one logs its simple class
		// name plus the message when there is one, e.g. "PlayerSetDataSourceException bad path".
		if (error instanceof PlayerPrepareException) {
			AppLogger.logEvent("Local播放出错", "Prepare失败");
			if (error instanceof PlayerReadTimeoutException) {
				Logger2.getInstance(this).debug("music prepare failed:" + uri + ",reason:" + "Prepare超过3000ms");
				AppLogger.logEvent("Prepare失败", "Prepare超过3000ms");
				player.reset();
			} else {
				StringBuilder sb = new StringBuilder("music prepare failed:");
				sb.append(uri);
				sb.append(",");
				sb.append("reason:");
				StringBuilder sb2 = new StringBuilder();
				sb2.append(error.getClass().getSimpleName());
				String message = error.getMessage();
				if (!TextUtils.isEmpty(message)) {
					sb2.append(" ");
					sb2.append(message);
				}
				sb.append(sb2.toString());
				Logger2.getInstance(this).debug(sb.toString());
				AppLogger.logEvent("Prepare失败", sb2.toString());
			}
			// Logs the file extension. Path "/music/a.mp3" becomes the file name "a.mp3", whose
			// last dot is at index 1, so ".mp3" is logged; a name such as ".nomedia" has its dot
			// at index 0 and is logged as "Unknown".
			if (!TextUtils.isEmpty(uri)) {
				String fileName = new File("file://" + uri).getName();
				if (!TextUtils.isEmpty(fileName) && fileName.lastIndexOf(".") > 0) {
					AppLogger.logEvent("Play_ErrorV2", fileName.substring(fileName.lastIndexOf(".")));
				} else {
					AppLogger.logEvent("Play_ErrorV2", "Unknown");
				}
			} else {
				AppLogger.logEvent("Play_ErrorV2", "Unknown");
			}
		} else {
			// Other errors are tagged with the player type (the current inner player for
			// MultiMusicPlayer), then the arrow and the error message.
			StringBuilder tag = new StringBuilder();
			tag.append("Player-");
			if (player instanceof MultiMusicPlayer) {
				tag.append(((MultiMusicPlayer) player).getCurrentPlayer().getType());
			} else if (player instanceof AudioPlayer) {
				tag.append(((AudioPlayer) player).getType());
			} else {
				tag.append("Unknown");
			}
			tag.append("=======>>>>>>>>");
			tag.append(error.getMessage());
			AppLogger.logEvent("播放出错", tag.toString());
			AppLogger.logEvent("Local播放出错", "播放异常");
			Logger2.getInstance(this).debug(tag.toString());
		}
		// The first matching instanceof decides the category, so if one listed type extends
		// another listed later, it is reported under the earlier label; unmatched errors fall to
		// the same label as PlayerUnknownException.
		String anaylisResult;
		if (error instanceof PlayerUnknownException) {
			anaylisResult = "未知";
		} else if (error instanceof PlayerFileReadIoException) {
			anaylisResult = "文件读写错误(Prepare)";
		} else if (error instanceof PlayerReadTimeoutException) {
			anaylisResult = "准备超时(Prepare)";
		} else if (error instanceof PlayerFileMalFormedException) {
			anaylisResult = "文件不符合规范(Prepare)";
		} else if (error instanceof PlayerFileNotSupportException) {
			anaylisResult = "媒体框架不支持(Prepare)";
		} else if (error instanceof PlayerSetDataSourceException) {
			anaylisResult = "设置数据源错误(Prepare)";
		} else if (error instanceof PlayerInternalErrorExceptionPrePared) {
			anaylisResult = "播放器内部错误(Prepare)";
		} else if (error instanceof PlayerInternalErrorException) {
			anaylisResult = "播放器内部错误(Play)";
		} else {
			anaylisResult = "未知";
		}
		AppLogger.logEvent("播放异常分类", anaylisResult);
	}

	@Override
	public boolean shouldHandlePlayerError(Player player, Throwable error, boolean isLast) {
		// Errors from an inactive player are never retried and do not touch the retry state.
		if (!player.isActive()) {
			return false;
		}
		// Compared below with the count before this attempt
		int previousCount = retryCount++;
		// A retry run starts only when the playlist has more than one item; with a single item the
		// state stays false and the method returns false.
		if (!retrying && getPlaylist().getSize() > 1) {
			retrying = true;
			AppLogger.logEvent("播放重试", "重试开始");
		}
		if (retrying) {
			if (isLast) {
				retrying = false;
				retryCount = 0;
				AppLogger.logEvent("播放重试", "无下一曲");
			} else if (previousCount > 10) {
				retrying = false;
				retryCount = 0;
				AppLogger.logEvent("播放重试", "重试超次数");
			}
		}
		Log.d("DebugLogTag", "onErrorRetry " + error.getMessage());
		// The caller receives the state after these updates, so the call that ends a run already
		// returns false.
		return retrying;
	}

	@Override
	public void onLogMessage(String message) {
		Logger2.getInstance(this).debug(message);
	}

	@Override
	public void onMetadataChanged(MediaMetadataCompat metadata, Uri uri) {
		if (isPlaying2()) {
			// The media id must be a numeric string, since it is parsed with Long.parseLong before
			// the task is queued.
			String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
			workExecutor.execute(new RecordPlayTask(Long.parseLong(mediaId), uri));
		}
		// Sent on every metadata change, whether or not a play was recorded.
		dispatchBroadcast("musicplayer.mp3player.playmusic.metachanged");
	}

	/**
	 * Sends a package-scoped broadcast with the repeat and shuffle modes and the current item. An
	 * empty playlist gets blank extras and an empty Song; a non-empty one whose current id is 0
	 * sends nothing; any exception is printed and nothing is sent.
	 */
	public final void dispatchBroadcast(String broadcast) {
		Log.d("@@@@@@@", "dispatchBroadcast " + broadcast);
		try {
			Intent intent = new Intent(broadcast);
			intent.setPackage(MusicService.this.getPackageName());
			intent.putExtra("repeat_mode", repeatMode);
			intent.putExtra("shuffle_mode", shuffleMode);
			BrowseTree browseTree = getBrowseTree();
			long id = browseTree.getId();
			Log.d("@@@@@@@", "dispatchBroadcast id " + id);
			if (getPlaylist().getSize() == 0) {
				intent.putExtra("id", 0L);
				intent.putExtra("artist", "");
				intent.putExtra("album", "");
				intent.putExtra("albumId", "");
				intent.putExtra("track", "");
				intent.putExtra("playing", false);
				intent.putExtra("path", "");
				Bundle b = new Bundle();
				Song song = new Song();
				b.putParcelable("song", song);
				intent.putExtras(b);
			} else {
				if (id == 0) {
					return;
				}
				String artistName = browseTree.getArtistName();
				long artistId = browseTree.getArtistId();
				String albumName = browseTree.getAlbumName();
				long albumID = browseTree.getAlbumId();
				String songName = browseTree.getTitle();
				String audioPath = browseTree.getPath();
				long duration = getPlayer().getDuration();
				// Before the player knows the length (0 or below), the browse tree's stored
				// duration is used instead.
				if (duration <= 0) {
					duration = browseTree.getDuration();
				}
				intent.putExtra("id", id);
				intent.putExtra("artist", artistName);
				intent.putExtra("album", albumName);
				intent.putExtra("albumId", albumID);
				intent.putExtra("track", songName);
				intent.putExtra("playing", isPlaying2());
				intent.putExtra("path", audioPath);

				Bundle bundle = new Bundle();
				if (getPlaylist().getSize() == 0) {
					Song song = new Song();
					bundle.putParcelable("song", song);
				} else {
					Song song = null;
					if (browseTree instanceof MusicMetadataAdapter) {
						song = ((MusicMetadataAdapter) browseTree).song;
					}
					if (song == null) {
						song = new Song(id, albumID, artistId, songName, artistName, albumName, (int) duration, 0, 0, audioPath);
					} else {
						// This writes the duration into the Song object held by
						// MusicMetadataAdapter itself, so later readers of that object see the new
						// value.
						song.duration = (int) duration;
					}
					bundle.putParcelable("song", song);
				}
				intent.putExtras(bundle);
			}
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSessionChanged(boolean active, int sessionId, MediaSessionCompat session) {
		// The equalizer is updated on every session change, active or not, and on the executor
		// rather than on the calling thread.
		workExecutor.execute(new EqualizerUpdater(this, active, sessionId));
		if (active) {
			playStartTime = System.currentTimeMillis() / 1000;
		} else {
			if (playStartTime != -1) {
				// Seconds are counted in whole units: active at 1000 and inactive at 1180 adds
				// 180, then the interval is closed with -1.
				playedTime += System.currentTimeMillis() / 1000 - playStartTime;
				playStartTime = -1;
			}
			// Queued after playedTime has been updated, so the task sees the new total.
			workExecutor.execute(new PlayTimeUpdater(this));
		}
		dispatchBroadcast("musicplayer.mp3player.playmusic.playstatechanged");
	}

	@Override
	public void onPlaylistChanged(List<? extends MediaSourceInfo2> queue) {
		dispatchBroadcast("musicplayer.mp3player.playmusic.playlistchanged");
		dispatchBroadcast("musicplayer.mp3player.playmusic.queuechanged");

		// The notification is dismissed only after both broadcasts have gone out for an empty
		// queue.
		if (queue.isEmpty()) {
			dismissNotification(true);
		}
	}

	@Override
	public void onPlaybackCompleted() {
		// Same guard as in onPlayerReady: once the executor is shut down, no reset is queued.
		if (workExecutor == null || workExecutor.isShutdown() || workExecutor.isTerminated()) {
			return;
		}
		workExecutor.submit(new ResetLockTask());
	}

	@Override
	public void onPositionChanged(int position, int repeatMode) {
		Log.d("MusicServiceV2", "onPlayModeChange() called with: shuffle = [" + position + "], repeat = [" + repeatMode + "]");
		// The first argument is compared with shuffleMode and the second with repeatMode; each
		// broadcast is sent only when its value changes.
		if (position != this.shuffleMode) {
			this.shuffleMode = position;
			dispatchBroadcast("musicplayer.mp3player.playmusic.shufflemodechanged");
		}
		if (repeatMode != this.repeatMode) {
			this.repeatMode = repeatMode;
			dispatchBroadcast("musicplayer.mp3player.playmusic.repeatmodechanged");
		}
	}

	@Override
	public boolean isNotificationEnabled() {
		return autoPlayEnabled;
	}

	@Override
	public PendingIntent getContentIntent() {
		// Opens the activity that answers packageName + ".action.NOW_PLAYING"; request code 0 with
		// FLAG_UPDATE_CURRENT means each call reuses and updates one PendingIntent.
		Intent intent = new Intent(getPackageName() + ".action.NOW_PLAYING");
		intent.setPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public final void handleCommandIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		final String action = intent.getAction();
		String sender = intent.getStringExtra("Sender");
		Logger2.getInstance(this).debug("handleCommandIntent: action = " + action);
		Log.d("MusicServiceV2", "handleCommandIntent: action = " + action);
		switch (action) {
			case "musicplayer.mp3player.playmusic.togglepause": {
				// Reported before toggling, so the label names the action about to happen: "Pause"
				// while playing, "Play" otherwise.
				reportPlayAction(sender, isPlaying2() ? "Pause" : "Play");
				PlaybackManager manager = getPlayer();
				if (manager.isPlaying()) {
					manager.releasePlayer();
				} else {
					manager.play();
				}
				break;
			}

			// A pause goes through releasePlayer, the same call togglepause uses, and is not
			// reported to analytics.
			case "musicplayer.mp3player.playmusic.pause":
				getPlayer().releasePlayer();
				break;

			case "musicplayer.mp3player.playmusic.next":
				reportPlayAction(sender, "Next");
				getPlayer().next(true, true);
				break;

			case "musicplayer.mp3player.playmusic.previous":
				reportPlayAction(sender, "Forward");
				getPlayer().previous(true);
				break;

			case "musicplayer.mp3player.playmusic.stop":
				getPlayer().stop();
				break;

			case "musicplayer.mp3player.playmusic.ui_recreated":
				// The playlist is reloaded only when it has no active sources, but both broadcasts
				// go out either way so the recreated UI can redraw.
				if (getPlaylist().getActiveSources().isEmpty()) {
					reloadPlayList();
				}
				dispatchBroadcast("musicplayer.mp3player.playmusic.queuereloaded");
				dispatchBroadcast("musicplayer.mp3player.playmusic.metachanged");
				break;

			case "musicplayer.mp3player.playmusic.delete_notification":
				Logger2.getInstance(this).debug("Fuck Android System Bug Only Delete Notification");
				// The swiped-away case passes false, while the explicit close below passes true
				// and is reported as "Close".
				dismissNotification(false);
				break;

			case "musicplayer.mp3player.playmusic.close_notification":
				reportPlayAction(sender, "Close");
				dismissNotification(true);
				break;


			case "musicplayer.mp3player.playmusic.refresh":
				// Metadata is refreshed before the broadcast so receivers read the updated item.
				refreshMetadata();
				dispatchBroadcast("musicplayer.mp3player.playmusic.refresh");
				break;

			case "musicplayer.mp3player.playmusic.toggle.favorite": {
				Bundle bundle = new Bundle();
				String uri = getBrowseTree().getPath();
				bundle.putString("path", uri);
				bundle.putLong("id", getBrowseTree().getId());
				bundle.putString("track", getBrowseTree().getTitle());
				bundle.putString("artist", getBrowseTree().getArtistName());
				bundle.putBoolean("playing", isPlaying2());
				if (getBrowseTree() instanceof MusicMetadataAdapter) {
					bundle.putParcelable("song", ((MusicMetadataAdapter) getBrowseTree()).song);
				}
				// The explicit component means only ToggleFavouriteReceiver gets this. It carries
				// the current item's path and the playing state, which the widgets redraw from
				// when the toggle's update_favourite reaches them.
				Intent favoriteIntent = new Intent(MusicService.this, ToggleFavouriteReceiver.class);
				favoriteIntent.setAction("musicplayer.mp3player.playmusic.action.toggle_favourite");
				favoriteIntent.setPackage(getPackageName());
				favoriteIntent.putExtras(bundle);
				MusicService.this.sendBroadcast(favoriteIntent);
				break;
			}
			case "musicplayer.mp3player.playmusic.update_favourite":
				// Reached when a favourite toggle finishes; metadata is refreshed first so the
				// metachanged broadcast reflects the new favourite state.
				refreshMetadata();
				dispatchBroadcast("musicplayer.mp3player.playmusic.metachanged");
				break;
		}
	}

	/**
	 * Static, so it touches only the shared semaphore and path; it is submitted after playback
	 * completes and when the player is ready.
	 */
	public static class ResetLockTask implements Runnable {
		@Override
		public void run() {
			try {
				updateSemaphore.acquire();
				lastUpdatedPath = null;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				updateSemaphore.release();
			}
		}
	}

	/**
	 * Captures the song id and URI string when created, so the play is recorded for the item that
	 * was current at that moment, even if the queue moves on before the task runs.
	 */
	public class RecordPlayTask implements Runnable {
		public final String uriString;
		public final long songId;

		public RecordPlayTask(long songId, Uri uri) {
			this.songId = songId;
			uriString = uri.toString();
		}

		@Override
		public void run() {
			try {
				updateSemaphore.acquire();
				// Skips repeat records: two metadata changes for URI A record once, unless a
				// ResetLockTask runs in between. With four threads, a reset and a record queued
				// close together can run in either order; the semaphore only keeps them from
				// overlapping.
				if (!TextUtils.equals(lastUpdatedPath, uriString)) {
					lastUpdatedPath = uriString;
					//Add to recent
					ContentValues values = new ContentValues();
					values.put("songid", songId);
					// A recent entry is inserted for every new URI, even with a negative song id.
					MusicService.this.getContentResolver().insert(MusicProviderContract.RecentContract.recentUri, values);
					// Update the play count of this song
					if (songId >= 0) {
						ContentValues countValues = new ContentValues();
						// The play-count row is addressed by appending the id to the URI path, and
						// the update is sent with empty values.
						MusicService.this.getContentResolver().update(MusicProviderContract.withPath(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "" + songId), countValues, null, null);
					}
					Logger2.getInstance(MusicService.this).debug("Update RecentStore And SongPlayCount Id = " + songId);
				} else {
					Logger2.getInstance(MusicService.this).debug("Not Update (LastPath Equals Current) RecentStore And SongPlayCount Id  = " + songId);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				Logger2.getInstance(MusicService.this).debug("Update RecentStore And SongPlayCount Error = " + e.getMessage());
			} finally {
				updateSemaphore.release();
			}
		}
	}

	/*Thread Factory*/
	public static class ServiceThreadFactory extends AtomicLong implements ThreadFactory {

		private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
		public final String namePrefix;
		public final ThreadGroup group;
		public final AtomicInteger threadNumber = new AtomicInteger(1);

		/**
		 * Threads are named "MusicServiceThread-" plus a counter starting at 1, and they join the
		 * security manager's thread group when one is set.
		 */
		public ServiceThreadFactory() {
			SecurityManager sm = System.getSecurityManager();
			group = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
			namePrefix = "MusicServiceThread-";
		}

		@Override
		public Thread newThread(Runnable r) {
			// Stack size 0 leaves the platform default; each thread is made non-daemon and set to
			// normal priority whatever the creating thread's settings.
			Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
			if (t.isDaemon()) {
				t.setDaemon(false);
			}
			if (t.getPriority() != Thread.NORM_PRIORITY) {
				t.setPriority(Thread.NORM_PRIORITY);
			}
			return t;
		}
	}

	/*ServiceExecutor*/
	public static class ServiceExecutor extends ThreadPoolExecutor {
		public ServiceExecutor() {
			// Core and maximum are both 4 with a keep-alive of 0, so the pool never grows or
			// shrinks past four threads.
			super(4, 4, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ServiceThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
		}
	}

}
