/*
 * Finds the songs in the repository's full song list whose key is absent from a given list of
 * songs, and also acts as the error handler for that work. apply builds a key-to-song map for each
 * side and keeps the local entries with no match. accept logs a failure and pushes an empty list
 * to the repository's missingSongsConsumer.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Casting to the wrong model type for the mode throws ClassCastException.
 */
public final class MissingSongsFunction implements Consumer<Throwable>, Function<List<Song>, ObservableSource<List<Song>>> {

    public final DataManager repository;

    public MissingSongsFunction(DataManager repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Throwable o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();

        // After a failure the consumer still receives a value, here an empty list.
        repository.missingSongsConsumer.accept(Collections.emptyList());
    }

    /**
     * 返回本地存在、但不在给定列表中的歌曲
     */
    @Override
    public ObservableSource<List<Song>> apply(List<Song> o) {
        List list = (List) o;

        // blockingFirst holds the calling thread until getAllSongs emits. Collectors.toMap throws
        // IllegalStateException if two songs yield the same key.
        Map<Long, Song> localSongs = (Map<Long, Song>) ((List) repository.getAllSongs().blockingFirst()).stream()
                .collect(Collectors.toMap(IdOrPathMapper.SONG_ID, SongIdMapper.SONG));

        Map<Long, Song> remoteSongFromAlbum = (Map<Long, Song>) list.stream()
                .collect(Collectors.toMap(SongIdOrAlbumMapper.SONG_ID, SongFieldExtractor.SONG));

        List<Song> missingSongs = new ArrayList<>();

        // For example, local keys {1,2,3} and given keys {2} leave songs 1 and 3, in the map's
        // unspecified iteration order.
        for (Map.Entry<Long, Song> songItem : localSongs.entrySet()) {
            if (!remoteSongFromAlbum.containsKey(songItem.getKey())) {
                missingSongs.add(songItem.getValue());
            }
        }

        // Emits the finished list once, which matches the ObservableSource return type of this
        // Function.
        return io.reactivex.rxjava3.core.Observable.just(missingSongs);
    }

}
