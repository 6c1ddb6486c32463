/*
 * Activity that binds MusicService whenever storage permission is held, registers the app-wide
 * playback broadcast receivers once per process, and subscribes to SessionState.intentSubject on
 * the main thread. It also fans service and lifecycle events out to its registered
 * LifecycleListener list. When the service connects, listeners get onServiceReady, then
 * onRecreated, and the service is then started with either the ui_recreated or the refresh action.
 * onDestroy clears the listeners and unbinds using the callback recorded at bind time.
 */
package app.ui.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import app.activity.BaseActivity;
import appcontext.AppContextHolder;
import app.di.CallbackDispatcher;
import app.lyrics.EventConsumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import lifecycle.DisposableBinder;
import app.playback.MusicServiceBridge;
import app.playback.SessionState;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.util2.Logger2;
import app.util2.StorageUtils;

import dev.android.player.business.service.MusicService;

import java.util.ArrayList;
import java.util.List;

public class PlaybackActivity extends BaseActivity implements ServiceConnection, LifecycleListener {

    /**
     * Non-null only after a successful bindService; null means unbound or a failed bind, which
     * lets bindMusicService try again.
     */
    public MusicServiceBridge.ContextHolder controller;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Notified in insertion order with null entries skipped; cleared in onDestroy.
     */
    public final List<LifecycleListener> listeners = new ArrayList<>();

    public final void bindMusicService() {

        // The guard makes the calls from onCreate and onResume idempotent, so a bound activity
        // never binds twice.
        if (controller == null) {
            MusicServiceBridge.ContextHolder holder;
            try {
                // A fresh wrapper per bind serves as the key in connectionsByContext, letting
                // onDestroy find exactly the callback used here.
                ContextWrapper wrapper = new ContextWrapper(this);
                MusicServiceBridge.ServiceConnectionWrapper callback = new MusicServiceBridge.ServiceConnectionWrapper(this, wrapper);
                Intent intent = new Intent("android.media.browse.MediaBrowserService.Compat");
                intent.setClass(wrapper, MusicService.class);
                // The callback is recorded only when bindService returns true, so onDestroy never
                // unbinds a connection that was not made.
                if (wrapper.bindService(intent, callback, Context.BIND_AUTO_CREATE)) {
                    MusicServiceBridge.connectionsByContext.put(wrapper, callback);
                    holder = new MusicServiceBridge.ContextHolder(wrapper);
                } else {
                    holder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder = null;
            }
            controller = holder;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without permission nothing is bound; onResume checks again, so a permission granted
        // later binds on return.
        if (StorageUtils.hasStoragePermission(this)) {
            bindMusicService();
        }
        // The broadcast receivers are registered once for the whole application
        if (!SessionState.receiversRegistered) {
            // The static flag is set before registering, so later activities skip this block;
            // receivers go on the application context rather than this activity.
            SessionState.receiversRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("musicplayer.mp3player.playmusic.playstatechanged");
            filter.addAction("musicplayer.mp3player.playmusic.metachanged");
            filter.addAction("musicplayer.mp3player.playmusic.refresh");
            filter.addAction("musicplayer.mp3player.playmusic.playlistchanged");
            filter.addAction("musicplayer.mp3player.playmusic.trackerror");
            filter.addAction("musicplayer.mp3player.playmusic.queuechanged");
            filter.addAction("musicplayer.mp3player.playmusic.queuereloaded");
            filter.addAction("musicplayer.mp3player.playmusic.repeatmodechanged");
            filter.addAction("musicplayer.mp3player.playmusic.shufflemodechanged");
            AppContextHolder.context.registerReceiver(new SessionState.PlaybackReceiver(), filter);
            IntentFilter favouriteFilter = new IntentFilter();
            favouriteFilter.addAction("musicplayer.mp3player.playmusic.update_favourite");
            AppContextHolder.context.registerReceiver(new SessionState.FavouriteReceiver(), favouriteFilter);
            IntentFilter myFavouriteFilter = new IntentFilter("musicplayer.mp3player.playmusic.ACTION_MY_FAVORITE_UPDATE");
            // A second FavouriteReceiver instance with its own filter handles the my-favourite
            // action.
            AppContextHolder.context.registerReceiver(new SessionState.FavouriteReceiver(), myFavouriteFilter);
        }

        // Items go to EventConsumer, errors to CallbackDispatcher, and completion is ignored via
        // the empty action; the subscription is handed to DisposableBinder with this activity.
        DisposableBinder.bind(SessionState.intentSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer(this, 1),
                new CallbackDispatcher(this, 3), Functions.EMPTY_ACTION), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StorageUtils.hasStoragePermission(this)) {
            bindMusicService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listeners.clear();
        MusicServiceBridge.ContextHolder holder = controller;
        if (holder != null) {
            ContextWrapper wrapper = holder.base;
            // remove returns null when no bind was recorded for this wrapper; unbindService runs
            // only when a callback was found.
            MusicServiceBridge.ServiceConnectionWrapper callback = MusicServiceBridge.connectionsByContext.remove(wrapper);
            if (callback != null) {
                wrapper.unbindService(callback);
            }
            // Clearing controller lets a later bindMusicService bind again.
            this.controller = null;
        }
    }

    @Override
    public void onStopped() {
        for(LifecycleListener listener : listeners) {
            if(listener != null) {
                listener.onStopped();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Listeners always get onServiceReady before onRecreated.
        onServiceReady();
        onRecreated();
    }

    /**
     * Nothing happens on disconnect: controller stays set, so bindMusicService will not rebind.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceReady() {
        for(LifecycleListener listener : listeners) {
            if(listener != null) {
                listener.onServiceReady();
            }
        }
    }

    @Override
    public void onRecreated() {
        for(LifecycleListener listener : listeners) {
            if(listener != null) {
                listener.onRecreated();
            }
        }
        // Listeners have already been notified here; any exception from startService is caught, so
        // it cannot undo that.
        try {
            // The service is started with the recreated action only while SessionState.currentSong is
            // null.
            if (SessionState.currentSong == null) {
                Intent intent = new Intent(PlaybackActivity.this, MusicService.class);
                intent.setAction("musicplayer.mp3player.playmusic.ui_recreated");
                startService(intent);
            } else {
                // A bound service gets the refresh command: it re-reads its current song and
                // broadcasts it with the play state, so a screen opened while music plays shows it.
                startService(new Intent(PlaybackActivity.this, MusicService.class).setAction("musicplayer.mp3player.playmusic.refresh"));
            }
        } catch (Exception e) {
            Logger2 logger = Logger2.INSTANCE;
        }
    }

    /**
     * Like onStopped, this is the LifecycleListener method, not an Activity callback; nothing in
     * this class calls it.
     */
    @Override
    public void onPaused() {
        for(LifecycleListener listener : listeners) {
            if(listener != null) {
                listener.onPaused();
            }
        }
    }
}
