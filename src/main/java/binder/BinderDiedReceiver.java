package binder;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.MusicServiceBridge;

/**
 * Told by another process of the app that its binder to the music service died: binds the service
 * again from this process.
 */
public final class BinderDiedReceiver extends BroadcastReceiver {
    public final Context context;
    public boolean registered;

    public BinderDiedReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MusicServiceBridge.bindMusicService((Application) this.context.getApplicationContext());
    }
}
