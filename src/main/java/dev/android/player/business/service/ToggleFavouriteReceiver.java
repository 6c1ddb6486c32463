package dev.android.player.business.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.DataMappers;
import app.playback.FavouriteToggleConsumer;
import playback.PlaylistSongsTask;

/**
 * In charge of Toggle(Add/Remove) a song in Favorite
 *
 */

public class ToggleFavouriteReceiver extends BroadcastReceiver {
    public static final int defaultFlag = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are ignored. A missing "path" extra leaves uri null.
        if (intent.getExtras() == null) {
            return;
        }
        String uri = intent.getExtras().getString("path");
        PlaylistSongsTask task = new PlaylistSongsTask(uri, 0);
        // The result goes to FavouriteToggleConsumer, and errors go to DataMappers.LOG_ERROR.
        new nd.a_2<>(task).f(io.reactivex.rxjava3.schedulers.Schedulers.io()).c(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).d(new FavouriteToggleConsumer(uri, intent, context), DataMappers.LOG_ERROR);
    }
}
