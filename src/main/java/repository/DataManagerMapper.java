package repository;

import app.library.DataManager;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/** The albums the given songs belong to, one per album (DataManager.deduplicate). */
public final class DataManagerMapper implements Function<List<Song>, List<dev.android.player.framework.data.model.Album>> {
    public final DataManager dataManager;

    /** kind is the caller's number for this mapper; 0, the albums of the songs, is the only one. */
    public DataManagerMapper(DataManager dataManager, int kind) {
        this.dataManager = dataManager;
    }

    @Override
    public List<dev.android.player.framework.data.model.Album> apply(List<Song> songs) {
        return DataManager.deduplicate(dataManager, songs);
    }
}
