package album.ui;

import android.content.Intent;
import android.view.View;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity;

/**
 * Kind 4 of ui.listeners.ClickDispatcher, moved out of it so AlbumHeaderView does not wait for the
 * other screens ClickDispatcher serves: the header's multi-select button opens the album manager.
 */
public final class AlbumsManagerClickListener implements View.OnClickListener {
    public final Object target;

    public AlbumsManagerClickListener(AlbumHeaderView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                AlbumHeaderView header = (AlbumHeaderView) this.target;
                Intent albumIntent = new Intent(header.getContext(), ManagerActivity.class);
                // ArgSourceType differs per header: 1 for albums here, 4 for genres, 0 for a
                // playlist.
                albumIntent.putExtra("ArgSourceType", 1);
                header.getContext().startActivity(albumIntent);
                AppLogger.logEvent("Library", "Albums_Multiselect");
    }
}
