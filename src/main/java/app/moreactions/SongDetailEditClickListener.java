package app.moreactions;

import android.view.View;

import app.nav.Navigator;
import app.util2.AppLogger;
import dev.android.player.framework.data.model.Song;

/**
 * Kind 1 of app.actions.ActionClickListener, moved out of it so SongDetailFragment does not wait for
 * the other screens ActionClickListener serves: the edit button opens the tag editor.
 */
public final class SongDetailEditClickListener implements View.OnClickListener {
    public final SongDetailFragment receiver;

    public SongDetailEditClickListener(SongDetailFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
                SongDetailFragment songDetailFragment = (SongDetailFragment) this.receiver;
                AppLogger.logEvent("More_Songs", "Details_Edit");
                Song song = songDetailFragment.getSong();
                // With no song, the tag editor is skipped, but the sheet is still dismissed.
                if (song != null) {
                    Navigator.openEditTags(songDetailFragment.getContext(), song, false);
                }
                songDetailFragment.dismiss();
    }
}
