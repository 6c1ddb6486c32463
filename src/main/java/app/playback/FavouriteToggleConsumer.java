/*
 * Consumer for one song's new favourite state: true calls bw0.n and false calls bw0.f with the
 * song path. It then logs a widget event when the intent's Sender names one of four widget sizes.
 * Last, it rebroadcasts the intent's extras under the update_favourite action to this app's
 * package, which SessionState.FavouriteReceiver forwards to favouriteSubject.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.business.service.ToggleFavouriteReceiver;

import io.reactivex.rxjava3.functions.Consumer;
import app.util2.AppLogger;

public final class FavouriteToggleConsumer implements Consumer {
    public final String songPath;
    public final Intent intent;
    public final Context context;

    public FavouriteToggleConsumer(String songPath, Intent intent, Context context) {
        this.songPath = songPath;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void accept(Object object) {
        String songPath = this.songPath;
        Intent intent = this.intent;
        Context context = this.context;
        Boolean favourite = (Boolean)object;
        int defaultFlag = ToggleFavouriteReceiver.defaultFlag;
        // A null Boolean throws NullPointerException on unboxing, before any of the calls below
        // run.
        if (favourite.booleanValue()) {
            bw0.n(songPath);
        } else {
            bw0.f(songPath);
        }
        // A missing or unknown sender logs nothing, but the broadcast below is still sent.
        String sender = intent.getStringExtra("Sender");
        String event;
        if (TextUtils.equals(sender, "Widget_4x4")) {
            event = "4x4_Favourite";
            AppLogger.logEvent("Widget", event);
        } else if (TextUtils.equals(sender, "Widget_4x2")) {
            event = "4x2_Favourite";
            AppLogger.logEvent("Widget", event);
        } else if (TextUtils.equals(sender, "Widget_2x2")) {
            event = "2x2_Favourite";
            AppLogger.logEvent("Widget", event);
        } else if (TextUtils.equals(sender, "Widget_4x1")) {
            event = "4x1_Favourite";
            AppLogger.logEvent("Widget", event);
        }
        Intent updateIntent = new Intent("musicplayer.mp3player.playmusic.update_favourite");
        // setPackage limits delivery to receivers inside this app's package.
        updateIntent.setPackage(context.getPackageName());
        // The receiving side sees the same extra keys as the intent that triggered the toggle.
        updateIntent.putExtras(intent.getExtras());
        context.sendBroadcast(updateIntent);
    }
}
