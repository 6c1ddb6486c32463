package dev.android.player.business.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.DataMappers;
import app.playback.FavouriteToggleConsumer;
import com.google.android.gms.internal.ads.bw0;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // Whether the song is a favourite now is read off the main thread; the result goes to
        // FavouriteToggleConsumer on the main thread, and errors are printed.
        Single.fromCallable(() -> bw0.l(uri)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavouriteToggleConsumer(uri, intent, context), DataMappers.LOG_ERROR);
    }
}
