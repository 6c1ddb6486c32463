/*
 * Runs once adding the chosen songs to an existing playlist has emitted a result. It logs whether
 * the favourite or a custom playlist was used, then shows a toast with a counted message and a
 * "view" text covered by an AsyncArtworkSpan for that playlist, and finally dismisses the
 * fragment.
 */
package app.playlist;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.toast.ToastCompat;

import com.google.android.gms.internal.ads.wm0;

import app.nav.AsyncArtworkSpan;
import app.util2.AppLogger;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Consumer;

import musicplayer.mp3player.playmusic.R;

/**
 * Shows a toast with a "view" link once the selected songs were added to an existing playlist.
 */
public final class AddedTracksToastConsumer implements Consumer {

    public final AddToPlaylistFragment fragment;
    public final long playlistId;

    public AddedTracksToastConsumer(AddToPlaylistFragment fragment, long playlistId) {
        this.fragment = fragment;
        this.playlistId = playlistId;
    }

    @Override
    public final void accept(Object result) {
        // The count comes from the fragment's current song paths, not from the emitted result,
        // which is ignored.
        int songsCount = this.fragment.songPaths().size();

        final Activity activity = this.fragment.getActivity();
        // When the fragment has no activity, no event is logged and no toast is shown, but the
        // fragment is still dismissed below.
        if (activity != null) {
            // The favourite playlist is told apart from custom ones only by its special id.
            AppLogger.logEvent("AddtoPlaylist", this.playlistId == PlayList.SPECIAL_ID_FAVORITE ? "Add_Favourite" : "Add_CPlaylist");
            final AsyncArtworkSpan viewSpan = new AsyncArtworkSpan(activity, this.playlistId);
            final var sb = new SpannableStringBuilder();
            sb.append(wm0.j(activity, R.plurals.NNNtrackstoplaylist, songsCount));
            sb.append(" ");
            sb.append(activity.getString(R.string.view), viewSpan, 33);
            final SpannedString msg = new SpannedString(sb);
            final var toast = new ToastCompat(activity, true, msg, 0);
            toast.display();
        }
        this.fragment.dismiss();
    }
}
