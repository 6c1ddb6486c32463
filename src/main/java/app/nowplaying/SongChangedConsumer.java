package app.nowplaying;

import android.text.format.DateUtils;

import com.google.android.material.imageview.ShapeableImageView;

import app.image.ImageLoader;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 8 of app.permission.FragmentCallbackHandler, moved out of it so NowPlayingFragment does not
 * wait for the other screens FragmentCallbackHandler serves.
 */
public final class SongChangedConsumer implements Consumer<Object> {
    public final NowPlayingFragment target;

    public SongChangedConsumer(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object object) {
						NowPlayingFragment fragment = (NowPlayingFragment) target;
						Song track = (Song) object;

						// The song is stored before the null check, so a null track replaces the
						// previous one.
						fragment.song = track;

						if (track != null) {
							String title = track.title;
							String artist = track.artistName;

							fragment.binding.songTitle.setText(title);
							fragment.binding.songArtist.setText(artist);
							// This is the same track assigned just above.
							Song currentSong = fragment.song;

							// Load album art using ImageLoader
							ShapeableImageView albumArt = fragment.binding.albumArt;
							ImageLoader.load(albumArt, currentSong, 2);
						}

						fragment.updatePlayButton();
						if (track == null) {
							return;
						}

						// Set duration
						long duration = track.duration;
						fragment.binding.progress.setMax((int) duration);

						fragment.binding.duration.setText(DateUtils.formatElapsedTime(duration / 1000));
						fragment.updateProgress(MusicServiceBridge.getPositionMillis());

						fragment.loadCurrentState();
    }
}
