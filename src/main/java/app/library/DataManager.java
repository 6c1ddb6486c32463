/*
 * Keeps the music library as a set of lazily started RxJava pipelines whose latest results live in
 * BehaviorRelays, so each subscriber gets the current value at once and then every update. The
 * core chain combines getAllSongs, getIncludeExcludeItems and getIgnoredPairs in getSongs through
 * combineSongs into songsRelay. Albums, artists, genres, directories, playlists and the filtered
 * song queries all derive from that list through getCachedSongs. Each getter starts its upstream
 * only when its Disposable is null or disposed, and otherwise just reads the relay. The helpers
 * built on firstOrDefault block their caller for up to three seconds.
 */
package app.library;

import android.app.Application;
import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import app.analytics.QueryBuilder;
import app.data.DataUtils;
import app.database.provider.DatabaseProvider;
import app.playback.FunctionHolder;
import app.callbacks.SongFunctions;
import app.adapter.AlbumListAdapter;
import app.adapter.ArtistDirectoryAdapter;
import app.adapter.FileContentsAdapter;
import app.adapter.SongListAdapter;
import app.adapter.ThreadInfoAdapter;
import app.events.DataMapper;
import app.events.QueryFunction;
import app.events.SingletonCallback;
import app.events.SortFunction;
import app.rx.util.SessionStore;
import app.tasks.BackgroundCallback;
import appcontext.AppContextHolder;

import com.google.android.gms.internal.ads.bw0;
import com.google.android.gms.internal.ads.r20;
import com.jakewharton.rxrelay3.BehaviorRelay;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.PlayListMusic;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class DataManager {

    /**
     * getIgnoredPairs feeds this subject. A PublishSubject does not replay, so only values sent
     * after that method subscribes reach ignoreRelay.
     */
    public final PublishSubject<MediaLimits> ignoreSubject = PublishSubject.create();
    public final BehaviorRelay<List<Directory>> directoryCacheRelay = BehaviorRelay.create();
    /**
     * Holds the latest combineSongs output, and getSongs hands out copies of it.
     */
    public final BehaviorRelay<List<Song>> songsRelay = BehaviorRelay.create();
    /**
     * Holds the latest unfiltered library from getAllSongs, which is the first input of getSongs.
     */
    public final BehaviorRelay<List<Song>> cachedSongsRelay = BehaviorRelay.create();
    public final BehaviorRelay<List<IncludeExcludeItem>> excludeRelay = BehaviorRelay.create();
    public final BehaviorRelay<List<Genre>> genresRelay = BehaviorRelay.create();
    public final BehaviorRelay<List<Album>> albumsRelay = BehaviorRelay.create();
    public final BehaviorRelay<List<Artist>> artistsRelay = BehaviorRelay.create();
    public final BehaviorRelay<List<Directory>> directoriesRelay = BehaviorRelay.create();
    public final BehaviorRelay<MediaLimits> ignoreRelay = BehaviorRelay.create();
    /** The device's songs the filtered list leaves out (MissingSongsFunction); empty after a failed check. */
    public final BehaviorRelay<List<Song>> missingSongsConsumer = BehaviorRelay.create();
    /** The featured top tracks that SafeLoader loads; empty after a failed load. */
    public final BehaviorRelay<List<Song>> topTracksRelay = BehaviorRelay.create();
    /**
     * cacheDisposable through ignoreDisposable each guard one lazy subscription. While one is
     * live, its getter only reads the matching relay. Once it is null or disposed, the next call
     * subscribes again.
     */
    public Disposable cacheDisposable;
    public Disposable songsDisposable;
    public Disposable excludeDisposable;
    public Disposable genresDisposable;
    public Disposable albumsDisposable;
    public Disposable artistsDisposable;
    public Disposable directoriesDisposable;
    public Disposable ignoreDisposable;
    public Disposable searchDisposable;

    /**
     * The only instance is InstanceHolder.INSTANCE.
     */
    private DataManager() {
    }

    /**
     * A song is kept only if ExcludedFolderFilter accepts it and then the CompositeKeyMatcher
     * built from the filter model matches it. For example, 100 songs with 10 rejected by the
     * folder filter leave at most 90. Runs on each emission of any of the three getSongs sources.
     */
    public final List<Song> combineSongs(List<Song> fullList, List<IncludeExcludeItem> excludeItems, MediaLimits filterModel) {
        Log.e("DataManager", "Get songs Relay:combine latest  songs:" + fullList.size() + " exclude " + excludeItems.size() + " Filter " + filterModel);

        KeyMatcher filter = new CompositeKeyMatcher(filterModel);
        // Paths are collected into a Set, so an exclude path listed twice counts once.
        Set<String> excludePaths = (Set<String>) excludeItems.stream()
                .map(IdOrPathMapper.INCLUDE_EXCLUDE_PATH)
                .collect(Collectors.toSet());

        ExcludedFolderFilter excludedFolderFilter = new ExcludedFolderFilter(this, excludePaths);
        return fullList.stream()
                .filter((Predicate<Song>) excludedFolderFilter)
                .filter(filter::matches)
                .collect(Collectors.toList());
    }

    /**
     * Gives one Album per distinct albumId, built by AlbumBuilder from groups that pass
     * NonEmptyGroupFilter. groupingBy yields a HashMap, so album order does not follow song order.
     * dataManager is only checked for null.
     */
    public static List<Album> deduplicate(DataManager dataManager, List<Song> list) {
        Objects.requireNonNull(dataManager);
        Map<Long, List<Song>> groups = list.stream().collect(Collectors.groupingBy(song -> song.albumId));
        return groups.entrySet().stream().filter(NonEmptyGroupFilter.INSTANCE).map(AlbumBuilder.INSTANCE).collect(Collectors.toList());
    }

    public static final class InstanceHolder {
        /**
         * Created on first access of InstanceHolder. Class initialisation makes this happen once,
         * even with several threads.
         */
        public static final DataManager INSTANCE = new DataManager();
    }

    /** The first value, or the default when none comes within 3 seconds. */
    private static <T> T firstOrDefault(Observable<T> source, T defaultValue) {
        // If the source gives nothing within 3 seconds, timeout switches to an empty Observable
        // and blockingFirst returns the default, so the caller is blocked for at most that long.
        // An error from the source is thrown by blockingFirst.
        return source.timeout(3L, TimeUnit.SECONDS, Observable.empty()).blockingFirst(defaultValue);
    }

    public List<Album> getAlbumsList() {
        return firstOrDefault(getAlbums(), Collections.emptyList());
    }

    /*nullable*/
    public Album getAlbum(long albumId) {
        // Linear search over the albums. The result is null when no album has that id, or when the
        // albums did not arrive in time.
        return getAlbumsList().stream().filter(album -> album.id == albumId).findFirst().orElse(null);
    }

    public Observable<List<Song>> getSongsByAlbum(long albumId) {
        // Filters the unsorted cached copy, then orders the result through SongFunctions.TWO.
        return filterSongs(new AlbumIdPredicate(albumId)).map(SongFunctions.TWO);
    }

    public List<Artist> getArtistsList() {
        return firstOrDefault(getArtists(), Collections.emptyList());
    }

    /*nullable*/
    public Artist getArtist(long artistId) {
        // Same lookup as getAlbum, over artists, with ArtistIdPredicate as the match.
        return getArtistsList().stream().filter(new ArtistIdPredicate(artistId)).findFirst().orElse(null);
    }

    public Observable<List<Song>> getSongsByArtist(long artistId) {
        // The artist-song sort is read from SessionStore on every emission, so a changed sort
        // applies at the next library update.
        return filterSongs((Predicate<Song>) new ArtistFilter(artistId)).map(songs -> android.widget.toast.LyricsHelper.sortByStatuses(songs, Song.class, SessionStore.getArtistSongSort()));
    }

    /** The songs in the folder, or the song at the path. */
    public Observable<List<Song>> searchSongs(String path) {
        // Sorted by the folder-song sort, which is read from SessionStore on every emission.
        return filterSongs((Predicate<Song>) new PathMatchFilter(path)).map(songs -> android.widget.toast.LyricsHelper.sortByStatuses(songs, Song.class, SessionStore.getFolderSongSort()));
    }

    public List<Genre> getGenresList() {
        return firstOrDefault(getGenres(), Collections.emptyList());
    }

    /*nullable*/
    public Genre getGenre(long genreId) {
        return getGenresList().stream().filter(genre -> genre.id == genreId).findFirst().orElse(null);
    }

    public Observable<List<Song>> getLastAdded(int max) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // since is in seconds: the time one calendar month back, divided by 1000, so
        // 1,700,000,000,000 ms becomes 1,700,000,000. It is fixed when this method is called, not
        // on each emission.
        long since = calendar.getTimeInMillis() / 1000L;
        // A new RecentSongsLimiter is made for each emission, with the same since and max.
        return this.getCachedSongs().map(songs -> (List<Song>) new RecentSongsLimiter(since, max).apply(songs));
    }

    public Observable<List<Song>> getCachedSongs() {
        // Passes false: an unsorted copy of the filtered songs.
        return this.getSongs(false);
    }

    /** The songs of the genre with this id, sorted as the song list. */
    public Observable<List<Song>> getSongsById(long genreId) {
        // Matches with IdMatchFilter given the id and 1, then orders the result through
        // FileContentsAdapter.FILE_CONTENTS_2.
        return filterSongs((Predicate<Song>) new IdMatchFilter(genreId, 1)).map(FileContentsAdapter.FILE_CONTENTS_2);
    }

    /** The songs of the genre, sorted as the genre songs. */
    public Observable<List<Song>> getSongsByGenre(long genreId) {
        return filterSongs((Predicate<Song>) new IdMatchFilter(genreId, 1)).map(songs -> android.widget.toast.LyricsHelper.sortByStatuses(songs, Song.class, SessionStore.getGenreSongSort()));
    }

    /** The playlist with its song count, paths and cover, again whenever it or its songs change. */
    public Observable<PlayList> getPlaylist(long playlistId) {
        Application context = AppContextHolder.APP;
        QueryBuilder queryBuilder = new QueryBuilder("playlist");
        queryBuilder.selection = "_id=?";
        queryBuilder.selectionArgs = new Long[]{playlistId};

        Observable<PlayList> playlistObservable = DatabaseProvider.getDatabase(context)
                .createQuery("playlist", queryBuilder.build())
                .mapToOne(QueryFunction.cursorToPlaylist);
        Observable<List<Song>> songs = this.getPlaylistSongs(playlistId);
        // combineLatest emits only after both the playlist row and its songs have arrived.
        // fillPlaylist updates the same PlayList object from the query on each emission.
        return Observable.combineLatest(playlistObservable, songs, (playList, list) -> {
            fillPlaylist(playList, list);
            return playList;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Overwrites songCount, paths and cover on the given playlist. Example: 3 songs give songCount
     * 3, the 3 paths in song order, and the first song as cover.
     */
    public static void fillPlaylist(PlayList playlist, List<Song> songs) {
        playlist.songCount = songs.size();
        playlist.paths = songs.stream().map(song -> song.path).collect(Collectors.toList());
        // The songCount check avoids get(0) on an empty playlist, which gets the default cover.
        playlist.cover = playlist.songCount == 0 ? PlayList.DEFAULT_COVER : songs.get(0);
    }

    public Observable<List<PlayList>> queryPlaylists(boolean recentFirst) {
        Observable<List<PlayList>> playlists = bw0.j(AppContextHolder.APP);

        // recentFirst only changes the PlayListSorter order; each playlist then gets its songs,
        // and the result is refreshed whenever the song count changes.
        Observable<List<PlayList>> withSongs = playlists
                .map(list -> (List<PlayList>) new PlayListSorter(recentFirst).apply(list))
                .map(list -> {
                    for (PlayList playList : list) {
                        // getPlaylistSongsList blocks up to 3 seconds per playlist, so n playlists
                        // with a silent source can take up to 3n seconds per emission.
                        fillPlaylist(playList, getPlaylistSongsList(playList.id));
                    }
                    return list;
                });
        // The count value is dropped. It only re-runs the combine, so the playlists are sent again
        // whenever countSongs emits.
        return Observable.combineLatest(this.countSongs(), withSongs, (count, list) -> list)
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<List<PlayList>> getPlaylists() {
        // true is passed straight to PlayListSorter.
        return this.queryPlaylists(true);
    }

    public final Observable<Integer> countSongs() {
        // distinctUntilChanged passes a value only when it differs from the previous one, so a
        // library update that maps to the same value does not refresh the playlists.
        return this.getSongs(false).map(ArtistDirectoryAdapter.ARTIST_DIRECTORY_2).distinctUntilChanged().subscribeOn(Schedulers.io());
    }

    /** Creates the playlist with these song paths; returns its id, or -1 when the name is taken. */
    public long createPlaylist(String name, List<String> paths) {
        long playlistId = bw0.d(name, 0);
        // Paths are added only when an id other than -1 came back and there is at least one path.
        // Otherwise the id is returned as it is.
        if (playlistId != -1L && paths != null && !paths.isEmpty()) {
            bw0.e(playlistId, paths);
        }
        return playlistId;
    }

    /**
     * Builds the filtered list synchronously from its own loads, without touching or starting any
     * relay.
     */
    public List<Song> loadSongsNow() {
        ArrayList<Song> list = new ArrayList<>();
        try {
            Application context = AppContextHolder.APP;
            List<Song> songs = r20.g(context);
            // Waits up to 3 seconds for the exclude items. If they do not arrive, nothing is
            // excluded.
            List<IncludeExcludeItem> items = firstOrDefault(r20.o(context), Collections.emptyList());
            MediaLimits filterModel = MediaFilterConfig.loadConfig(context);
            List<Song> combined = combineSongs(songs, items, filterModel);
            list.addAll(combined);
            android.widget.toast.LyricsHelper.sortByStatuses(list, Song.class, SessionStore.getSortStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public Observable<List<Song>> filterSongs(Predicate<Song> songPredicate) {
        // A new list is built on each emission, with the predicate run on every cached song.
        return this.getCachedSongs().map(songs -> songs.stream().filter(songPredicate).collect(Collectors.toList()));
    }

    public Observable<List<Directory>> getDirectories() {
        Disposable disposable = this.directoriesDisposable;
        if (disposable == null || disposable.isDisposed()) {
            Log.e("DataManager", "Get directories Relay");
            // Errors from this chain go to EmptyListFallback.
            this.directoriesDisposable = this.getCachedSongs().map(ArtistDirectoryAdapter.ARTIST_DIRECTORY_1).subscribeOn(Schedulers.io()).subscribe(this.directoriesRelay, new EmptyListFallback(this));
        }
        // Each reader gets the relay value mapped through ThreadInfoAdapter.THREAD_INFO_3.
        return this.directoriesRelay.subscribeOn(Schedulers.io()).map(ThreadInfoAdapter.THREAD_INFO_3);
    }

    public Observable<List<IncludeExcludeItem>> getIncludeExcludeItems() {
        Disposable disposable = this.excludeDisposable;
        if (disposable == null || disposable.isDisposed()) {
            // Errors here go to ResultRouter with the code 0.
            this.excludeDisposable = r20.o(AppContextHolder.APP).subscribeOn(Schedulers.io()).subscribe(this.excludeRelay, new ResultRouter(this, 0));
        }
        return this.excludeRelay.subscribeOn(Schedulers.io()).map(app.playback.DataMappers.NEW_ARRAY_LIST);
    }

    /** The most played of the recently played songs, most first, again whenever plays are recorded. */
    public Observable<List<Song>> getTopTracks(int numOfSongs) {
        // FunctionHolder.INDEX_1 turns each row into a song id and play count pair.
        Observable<List<Pair<Long, Integer>>> topTracks = DatabaseProvider.createContentStore(AppContextHolder.APP)
                .createQuery(MusicProviderContract.withLimit(MusicProviderContract.RecentContract.recentUri, numOfSongs), null, null, null, null, true)
                .mapToList(FunctionHolder.INDEX_1);
        // numOfSongs both limits the content-store query and the merged list.
        return Observable.combineLatest(this.getCachedSongs(), topTracks,
                (songs, pairs) -> (List<Song>) new AlbumGroupingOp(numOfSongs).apply(songs, pairs)).subscribeOn(Schedulers.io());
    }

    public Observable<MediaLimits> getIgnoredPairs() {
        Disposable disposable = this.ignoreDisposable;
        if (disposable == null || disposable.isDisposed()) {
            Log.d("DataManager", "Listen ignore pair");
            // The relay subscription must exist before the onNext below. Otherwise the
            // PublishSubject would drop the loaded config. Errors go to LyricsTask.PARSE_LRC.
            this.ignoreDisposable = this.ignoreSubject.distinctUntilChanged().observeOn(Schedulers.io())
                    .subscribe(this.ignoreRelay, app.events.LyricsTask.PARSE_LRC);
            // The config is loaded once here. Later values reach ignoreRelay only through
            // ignoreSubject.onNext, and distinctUntilChanged drops ones equal to the last.
            this.ignoreSubject.onNext(MediaFilterConfig.loadConfig(AppContextHolder.APP));
        }
        return this.ignoreRelay.subscribeOn(Schedulers.io());
    }

    public Observable<List<Song>> getPlaylistSongs(long playlistId) {
        // The last-added, top-tracks and recently-played ids are not database playlists. Each
        // gives its own query, capped at 100 songs.
        if (PlayList.SPECIAL_ID_LAST_ADDED == playlistId) {
            return getLastAdded(100);
        } else if (PlayList.SPECIAL_ID_TOP_TRACKS == playlistId) {
            return getTopTracks(100);
        } else if (PlayList.SPECIAL_ID_RECENTLY_PLAYED == playlistId) {
            return getRecentlyPlayed(100);
        }
        QueryBuilder queryBuilder = new QueryBuilder("playlist_music");
        queryBuilder.selection = "playlist_id=?";
        queryBuilder.selectionArgs = new Long[]{playlistId};
        // Rows come in their saved _order, so result follows playlist order until sortByStatuses
        // applies the playlist's sort.
        queryBuilder.orderBy = "_order ASC";
        Observable<List<PlayListMusic>> rows = DatabaseProvider.getDatabase(AppContextHolder.APP)
                .createQuery("playlist_music", queryBuilder.build())
                .mapToList(DataMapper.KIND_5);
        // Each row is matched with the library song of its path, which gets the row's order and
        // add time; rows whose file is not in the library are left out.
        return Observable.combineLatest(rows, getCachedSongs(), (musics, songs) -> {
            // If two library songs share a path, the first one wins instead of toMap throwing.
            Map<String, Song> byPath = songs.stream().collect(Collectors.toMap(song -> song.path, song -> song, (a, b) -> a));
            List<Song> result = new ArrayList<>();
            for (PlayListMusic music : musics) {
                Song song = byPath.get(music._data);
                if (song != null) {
                    // order and add_time are set on song.newInstance(), not on the object taken
                    // from the cached list.
                    song = song.newInstance();
                    song.order = music.order;
                    song.add_time = music.add_time;
                    result.add(song);
                }
            }
            // Each playlist has its own sort, looked up by playlistId on every emission.
            return android.widget.toast.LyricsHelper.sortByStatuses(result, Song.class, SessionStore.getPlaylistSongSort(playlistId));
        });
    }

    /**
     * The songs of the favourites playlist, at most max: in the playlist's saved sort when sorted,
     * else the latest added first.
     */
    public Observable<List<Song>> getFavoriteSongs(int max, boolean sorted) {
        return getPlaylistSongs(PlayList.SPECIAL_ID_FAVORITE).map(songs -> {
            List<Song> list = new ArrayList<>(songs);
            if (!sorted) {
                // Unsorted means newest added first. For example, add times 5, 9 and 7 give 9, 7,
                // 5.
                list.sort(Comparator.comparingLong((Song song) -> song.add_time).reversed());
            }
            // Example: with max 5 and 12 songs, a new list of the first 5 is returned. With 3
            // songs, all 3 come back.
            return list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
        });
    }

    /** The For You page's featured songs: up to 10 of the given songs, picked at random. */
    public List<Song> getFeaturedSongs(List<Song> songs) {
        // Shuffling a copy leaves the caller's list unchanged. For example, 25 songs give 10
        // random ones and 7 songs give all 7.
        List<Song> picked = new ArrayList<>(songs);
        Collections.shuffle(picked);
        return picked.size() > 10 ? new ArrayList<>(picked.subList(0, 10)) : picked;
    }

    public List<Song> getPlaylistSongsList(long playlistId) {
        // An empty list comes back when the songs do not arrive within 3 seconds.
        return firstOrDefault(this.getPlaylistSongs(playlistId), Collections.emptyList());
    }

    /** Songs played in the last month, latest first. */
    public Observable<List<Song>> getRecentlyPlayed(int numOfSongs) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // timeplayed is compared with a millisecond value here, the time one calendar month back.
        String[] selectionArgs = {String.valueOf(calendar.getTimeInMillis())};
        Observable<List<Pair<Long, Long>>> recent = DatabaseProvider.createContentStore(AppContextHolder.APP)
                .createQuery(MusicProviderContract.withLimit(MusicProviderContract.RecentContract.recentUri, numOfSongs), null, "timeplayed > ?", selectionArgs, null, true)
                .mapToList(cursor -> Pair.create(cursor.getLong(cursor.getColumnIndexOrThrow("songid")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("timeplayed"))));
        // SongListMerger, capped at numOfSongs, builds the result again whenever either source
        // changes.
        return Observable.combineLatest(this.getCachedSongs(), recent,
                (songs, pairs) -> (List<Song>) new SongListMerger(numOfSongs).apply(songs, pairs)).subscribeOn(Schedulers.io());
    }

    public Observable<List<Song>> getAllSongs() {
        Disposable disposable = cacheDisposable;
        // On the first call, or after disposal, subscribes the source into cachedSongsRelay; a
        // failure gives an empty list.
        if (disposable == null || disposable.isDisposed()) {
            cacheDisposable = r20.h(AppContextHolder.APP)
                    .doOnNext(app.events.LyricsTask.LOG_LRC)
                    .subscribe(cachedSongsRelay, error -> {
                        Log.d("DataManager", "getAllSongsRelay threw error = " + error);
                        cachedSongsRelay.accept(Collections.emptyList());
                    });
        }
        // Readers get a copy rather than the relay value itself.
        return cachedSongsRelay.subscribeOn(Schedulers.io()).map(SortFunction.copyListFunction);
    }

    public Observable<List<Album>> getAlbums() {
        Disposable disposable = albumsDisposable;

        // Albums come from the songs; covers from the album rows.
        if (disposable == null || disposable.isDisposed()) {
            Observable<List<Album>> albums = r20.e(AppContextHolder.APP);
            // BackgroundCallback with kind 2 turns each cached song list into albums.
            Observable<List<Album>> albumSongs = getCachedSongs().map(new BackgroundCallback(this, 2));
            // SingletonCallback.KIND_5 combines the album rows with the song-derived albums. A
            // failure prints the trace and stores an empty list.
            this.albumsDisposable = Observable.combineLatest(albums, albumSongs, SingletonCallback.KIND_5).subscribe(this.albumsRelay, error -> {
                ((Throwable) error).printStackTrace();
                albumsRelay.accept(Collections.emptyList());
            });
        }
        // Readers get the relay value passed through SONG_LIST_1 and then ALBUM_LIST_2.
        return this.albumsRelay.subscribeOn(Schedulers.io())
                .map(SongListAdapter.SONG_LIST_1).map(AlbumListAdapter.ALBUM_LIST_2);
    }

    public Observable<List<Artist>> getArtists() {
        Disposable disposable = artistsDisposable;
        // Artists come from the songs; covers from the artist rows.
        if (disposable == null || disposable.isDisposed()) {
            Observable<List<Artist>> artists = r20.f(AppContextHolder.APP);
            EmptyListFallback fallback = new EmptyListFallback(this);
            // EmptyListFallback serves here as the function from songs to artists, while
            // getDirectories uses it as an error handler.
            Observable<List<Artist>> artistSongs = getCachedSongs().map(fallback);
            this.artistsDisposable = Observable.combineLatest(artists, artistSongs, ThreadInfoAdapter.THREAD_INFO_2).subscribe(this.artistsRelay, error -> {
                ((Throwable) error).printStackTrace();
                artistsRelay.accept(Collections.emptyList());
            });
        }
        return this.artistsRelay.subscribeOn(Schedulers.io())
                .map(list -> android.widget.toast.LyricsHelper.sortByStatuses(new ArrayList<>(list), Artist.class, SessionStore.artistSort()));
    }

    public Observable<List<Genre>> getGenres() {
        Disposable disposable = genresDisposable;
        // Genres come from the songs' genre ids; covers from the audio_genres rows.
        if (disposable == null || disposable.isDisposed()) {
            Application context = AppContextHolder.APP;
            Observable<List<Genre>> rows = DatabaseProvider.getDatabase(context)
                    .createQuery("audio_genres", new QueryBuilder("audio_genres").build())
                    .mapToList(SongFunctions.THREE);
            Observable<List<Genre>> genreSongs = getCachedSongs().map(QueryFunction.groupQueryResults);
            this.genresDisposable = Observable.combineLatest(rows, genreSongs, (stored, list) -> {
                // Only stored genres passing GenreWithCover give covers, keyed by id. When an id
                // repeats, the first cover is kept.
                Map<Long, String> covers = stored.stream().filter((Predicate<Genre>) GenreWithCover.INSTANCE)
                        .collect(Collectors.toMap(genre -> genre.id, genre -> genre.cover, (a, b) -> a));
                // GenreCoverSetter applies the covers to the song-derived genres, and the list is
                // returned the same.
                list.forEach(new GenreCoverSetter(covers));
                return list;
            }).subscribe(this.genresRelay, error -> {
                error.printStackTrace();
                genresRelay.accept(Collections.emptyList());
            });
        }
        return this.genresRelay.subscribeOn(Schedulers.io())
                .map(list -> android.widget.toast.LyricsHelper.sortByStatuses(new ArrayList<>(list), Genre.class, new SortStatus("name", 1)));
    }

    // Subscribes the combined songs source once; later calls read from the songs relay.
    public Observable<List<Song>> getSongs(boolean fromCache) {
        Disposable disposable = songsDisposable;
        if (disposable == null || disposable.isDisposed()) {
            Log.e("DataManager", "Get songs Relay");
            Observable<List<Song>> allSongs = getAllSongs();
            Observable<List<IncludeExcludeItem>> excludeItems = getIncludeExcludeItems();
            Observable<MediaLimits> ignoredPairs = getIgnoredPairs();
            // combineLatest emits only after all three sources have produced a value. From then
            // on, a change in any one of them re-runs combineSongs.
            this.songsDisposable = Observable.combineLatest(allSongs, excludeItems, ignoredPairs, this::combineSongs)
                    .subscribeOn(Schedulers.io())
                    .subscribe(songsRelay, error -> {
                        // An error ends this subscription, so songsDisposable reports disposed and
                        // the next getSongs call subscribes again. Until then, readers see an
                        // empty list.
                        error.printStackTrace();
                        songsRelay.accept(Collections.emptyList());
                    });
        }
        // true gives a copy sorted by the song sort; false an unsorted copy.
        if (fromCache) {
            // The copy is made by SONG_LIST_1 and then ordered through DataMapper.KIND_4.
            return songsRelay.subscribeOn(Schedulers.io())
                    .map(SongListAdapter.SONG_LIST_1).map(DataMapper.KIND_4);
        }
        // Each reader gets its own ArrayList, so changing it never alters songsRelay's value.
        return songsRelay.subscribeOn(Schedulers.io()).map(ArrayList::new);
    }
}
