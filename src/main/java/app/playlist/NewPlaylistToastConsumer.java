/*
 * Receives the number of songs added to a newly created playlist and logs the event. It then shows
 * a toast whose message counts those songs, followed by a "view" text tied to the playlist through
 * AsyncArtworkSpan.
 */
package app.playlist;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.toast.ToastCompat;

import com.google.android.gms.internal.ads.wm0;

import app.nav.AsyncArtworkSpan;
import app.util2.AppLogger;

import io.reactivex.rxjava3.functions.Consumer;

import musicplayer.mp3player.playmusic.R;

/**
 * Shows a toast with a "view" link once the songs were added to a newly created playlist.
 */
public final class NewPlaylistToastConsumer implements Consumer {

    public final Activity activity;
    public final long playlistId;

    public NewPlaylistToastConsumer(Activity activity, long playlistId) {
        this.activity = activity;
        this.playlistId = playlistId;
    }

    @Override
    public final void accept(final Object songsCount) {
        Activity context = this.activity;
        long playlistId = this.playlistId;

        AppLogger.logEvent("AddtoPlaylist", "Add_NewPlaylist");
        // The emitted value must be an Integer: another type throws ClassCastException here, and
        // null throws NullPointerException on unboxing.
        final int count = (Integer) songsCount;
        final AsyncArtworkSpan viewSpan = new AsyncArtworkSpan(context, playlistId);
        final var builder = new SpannableStringBuilder();
        builder.append(wm0.j(context, R.plurals.NNNtrackstoplaylist, count));
        builder.append(" ");
        // Only the "view" text is covered by the span; the count message and the space before it
        // stay plain.
        builder.append(context.getString(R.string.view), viewSpan, 33);
        final SpannedString spannedString = new SpannedString(builder);

        final var toast = new ToastCompat(context, true, spannedString, 0);
        toast.display();
    }
}
