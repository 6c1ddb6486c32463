package actions;

import app.edit.EditSongFragment;
import app.image.ImageLoader;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;
import viewbinding.SongEditBinding;

/**
 * The song loaded for the tag editor (kind 4, EditSongFragment): keeps it as the original and an
 * edited copy, fills the fields, and shows the cover handed in by the picker or the song's own.
 */
public final class SongLoadedAction implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public SongLoadedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object loaded) {
        Song song = (Song) loaded;
        EditSongFragment fragment = (EditSongFragment) target;
        fragment.song = song.newInstance();
        fragment.editedSong = song.newInstance();
        SongEditBinding binding = fragment.binding;
        binding.title.setText(song.title);
        binding.album.setText(song.albumName);
        binding.artist.setText(song.artistName);
        binding.genre.setText(song.genre);
        binding.track.setText(String.valueOf(song.track));
        if (fragment.coverUrl.getValue() != null) {
            fragment.updateCover(fragment.coverUrl.getValue());
            return;
        }
        ImageLoader.load(binding.cover, song, 2);
    }
}
