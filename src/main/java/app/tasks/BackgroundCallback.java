package app.tasks;

import android.widget.TextView;

import app.library.DataManager;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import lyrics.LyricsFragment;
import viewbinding.FragmentLyricsShowBinding;

import java.util.List;

/**
 * Serves two callbacks: apply is kind 2, DataManager.getAlbums' map of the cached songs to their
 * albums; accept is kind 7, the lyrics page's handler of SongInfoUpdater's saved flag.
 */
public final class BackgroundCallback implements Function, Consumer {
    public final Object target;
    public final int kind;

    public BackgroundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // One album per album id of the given songs.
        return DataManager.deduplicate((DataManager) target, (List) o);
    }

    @Override
    public void accept(Object o) {
        LyricsFragment fragment = (LyricsFragment) target;
        boolean saved = (Boolean) o;
        // The page's song took the confirmed title and artist before the save; once they are
        // stored, the header shows them, as it does when the song changes.
        if (saved) {
            Song song = fragment.getSong();
            FragmentLyricsShowBinding binding = fragment.getBinding();
            binding.songTitle.setText(song.title);
            TextView artist = binding.songArtist;
            artist.setText(song.artistName == null ? "<unknown>" : song.artistName);
        }
    }
}
