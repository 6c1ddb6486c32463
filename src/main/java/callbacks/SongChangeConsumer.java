/*
 * An RxJava consumer fed each newly playing song. It ignores a repeat of the song the lyrics
 * fragment already holds; otherwise it resets the fragment's lyrics state, loads the new song's
 * lyrics and scrolls to the playback position.
 */
package callbacks;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;
import lyrics.LyricsFragment;

/** When another song plays, the lyrics page clears and loads that song's lyrics. */
public final class SongChangeConsumer implements Consumer<Song> {
    public final LyricsFragment fragment;
    public final int kind;

    public SongChangeConsumer(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Song song) {
        Song current = fragment.getSong();
        // Songs are compared by id, so the same track emitted again leaves the shown lyrics and
        // loading state untouched.
        if (current != null && current.id == song.id) {
            return;
        }
        fragment.setSong(song);
        // Clearing the lyrics and the loading flag comes before loadLyrics, so the fragment's
        // state is reset before the new song's load starts.
        fragment.showLyrics(null);
        fragment.setLoadingLyrics(false);
        fragment.loadLyrics(song);
        // With a null binding no scroll happens; otherwise the lyrics view moves to the current
        // playback time in milliseconds.
        if (fragment.getBinding() != null) {
            fragment.getBinding().lrcText.scrollToTime(MusicServiceBridge.getPositionMillis());
        }
    }
}
