package app.nowplaying;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.playback.SessionState;
import app.util2.AppLogger;
import audio.DialogHelper;
import dev.android.player.framework.data.model.Song;
import kotlin.Pair;

/**
 * Kind 5 of unnamed.ActionClickListener, moved out of it so NowPlayingFragment does not wait for
 * the other screens ActionClickListener serves.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final NowPlayingFragment target;

    public MoreClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
                AppLogger.logEvent("FullScreen_Song", "More");
                Context context2 = nowPlayingFragment.requireContext();
                Song song = SessionState.currentSong;
                // The dialog opens only from an AppCompatActivity context and only while a current
                // song exists. Otherwise the click does nothing beyond the "More" event logged
                // above.
                if (context2 != null && (context2 instanceof AppCompatActivity) && song != null) {
                    NowPlayingMoreDialog nowPlayingMoreDialog = new NowPlayingMoreDialog();
                    // The song is passed to the dialog under the "extra_arg_song" key.
                    nowPlayingMoreDialog.setArguments(BundleKt.bundleOf(new Pair<>("extra_arg_song", song)));
                    DialogHelper.show((Activity) context2, nowPlayingMoreDialog);
                }
    }
}
