package app.library;

import android.app.Application;
import android.util.Log;

import app.actions.SongLoadedAction;
import app.adapter.AlbumListAdapter;
import app.adapter.ArtistDirectoryAdapter;
import app.adapter.FileContentsAdapter;
import app.adapter.SongListAdapter;
import app.adapter.ThreadInfoAdapter;
import app.callbacks.SongFunctions;
import app.config.UiCallback;
import app.core.AppContextHolder;
import app.database.provider.DatabaseProvider;
import app.di.CallbackDispatcher;
import app.events.DataMapper;
import app.events.ErrorLogger;
import app.events.ListErrorFunctions;
import app.events.LyricsTask;
import app.events.MultiFunction;
import app.events.QueryFunction;
import app.events.SingletonCallback;
import app.events.SortFunction;
import app.events.TaskCallback;
import app.fallback.ListFallbacks;
import app.functions.ConcatFunctions;
import app.genres.GenreListMapper;
import app.handlers.GenreErrorHandler;
import app.playback.DataMappers;
import app.playback.FunctionHolder;
import app.rx.util.SessionStore;
import app.rxhelpers.ListFunctions;
import app.tasks.BackgroundCallback;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.MultiCallback;

/**
 * Process-wide holder of library relays; each getter builds its pipeline lazily, and callers read
 * the matching relay.
 */
public class DataManager {

    public final wd.b_2<MediaLimits> ignoreSubject = new wd.b_2<>();
    public final o9.b_2<List<Directory>> directoryCacheRelay = new o9.b_2<>();
    public final o9.b_2<List<Song>> songsRelay = new o9.b_2<>();
    public final o9.b_2<List<Song>> cachedSongsRelay = new o9.b_2<>();
    public final o9.b_2<List<IncludeExcludeItem>> excludeRelay = new o9.b_2<>();
    public final o9.b_2<List<Directory>> directoryListRelay = new o9.b_2<>();
    public final o9.b_2<List<Genre>> genresRelay = new o9.b_2<>();
    public final o9.b_2<List<Album>> albumsRelay = new o9.b_2<>();
    public final o9.b_2<List<Artist>> artistsRelay = new o9.b_2<>();
    public final o9.b_2<List<Directory>> directoriesRelay = new o9.b_2<>();
    public final o9.b_2<MediaLimits> ignoreRelay = new o9.b_2<>();
    /**
     * A null or disposed value means the matching getter rebuilds its pipeline on the next call;
     * otherwise the live one is reused.
     */
    public fd.b_2 cacheDisposable;
    public fd.b_2 songsDisposable;
    public fd.b_2 excludeDisposable;
    public fd.b_2 playlistDisposable;
    public fd.b_2 genresDisposable;
    public fd.b_2 albumsDisposable;
    public fd.b_2 artistsDisposable;
    public fd.b_2 directoriesDisposable;
    public fd.b_2 ignoreDisposable;
    public fd.b_2 searchDisposable;

    /**
     * Private so that InstanceHolder.INSTANCE stays the only instance.
     */
    private DataManager() {
    }

    /**
     * Keeps the order of fullList and drops songs that fail either the excluded folder filter or
     * the filterModel match. Empty excludeItems gives an empty path set, and duplicate paths
     * collapse in the set.
     */
    public final List<Song> combineSongs(List<Song> fullList, List<IncludeExcludeItem> excludeItems, MediaLimits filterModel) {
        Log.e("DataManager", "Get songs Relay:combine latest  songs:" + fullList.size() + " exclude " + excludeItems.size() + " Filter " + filterModel);

        SongMatcher filter = new IdPathNameFilter(filterModel);
        Set<String> excludePaths = (Set<String>) excludeItems.stream()
                .map(IdOrPathMapper.INCLUDE_EXCLUDE_PATH)
                .collect(Collectors.toSet());

        ExcludedFolderFilter excludedFolderFilter = new ExcludedFolderFilter(this, excludePaths);
        return (List<Song>) fullList.stream()
                .filter(excludedFolderFilter)
                .filter(filter::matches)
                .collect(Collectors.toList());
    }

    /**
     * Groups songs by SongKeyMapper.ALBUM_ID and maps each non-empty group through AlbumBuilder,
     * giving one entry per key. groupingBy builds a hash map, so output order need not follow
     * input order.
     */
    public static List deduplicate(DataManager dataManager, List list) {
        Objects.requireNonNull(dataManager);
        return (List) (((Map) list.stream().collect(Collectors.groupingBy(SongKeyMapper.ALBUM_ID))).entrySet()).stream().filter(NonEmptyGroupFilter.INSTANCE).map(AlbumBuilder.INSTANCE).collect(Collectors.toList());
    }

    /**
     * Holder class: the instance is created on first access to INSTANCE, and JVM class
     * initialization makes that happen once.
     */
    public static final class InstanceHolder {
        public static final DataManager INSTANCE = new DataManager();
    }

    public List<Album> getAlbumsList() {
        Object value = this.getAlbums().r(3L, TimeUnit.SECONDS, md.j_2.z).c(Collections.emptyList());
        return (List<Album>) value;
    }

    /*nullable*/
    public Album getAlbum(long albumId) {
        // Null when no album has this id, including when the album list comes back empty.
        return (Album) this.getAlbumsList().stream().filter(new IdMatchFilter(albumId, 0)).findFirst().orElse(null);
    }

    public ed.k_2<List<Song>> getSongsByAlbum(long albumId) {
        return this.filterSongs(new AlbumIdPredicate(albumId)).m(SongFunctions.TWO).m(ConcatFunctions.PRIMARY);
    }

    public List<Artist> getArtistsList() {
        Object value = this.getArtists().r(3L, TimeUnit.SECONDS, md.j_2.z).c(Collections.emptyList());
        return (List<Artist>) value;
    }

    /*nullable*/
    public Artist getArtist(long artistId) {
        // Null when no artist matches.
        Object value = this.getArtistsList().stream().filter(new ArtistIdPredicate(artistId)).findFirst().orElse(null);
        return (Artist) value;
    }

    public ed.k_2<List<Song>> getSongsByArtist(long artistId) {
        return this.filterSongs(new ArtistFilter(artistId)).m(ListFunctions.ARTIST_SONGS);
    }

    public ed.k_2<List<Song>> searchSongs(String query) {
        return this.filterSongs(new PathMatchFilter(query)).m(DataMappers.SONG_TITLES_TOAST);
    }

    public List<Genre> getGenresList() {
        Object value = this.getGenres().r(3L, TimeUnit.SECONDS, md.j_2.z).c(Collections.emptyList());
        return (List<Genre>) value;
    }

    /*nullable*/
    public Genre getGenre(long genreId) {
        // Null when no genre matches.
        return (Genre) this.getGenresList().stream().filter(new GenreIdFilter(genreId)).findFirst().orElse(null);
    }

    public ed.k_2<List<Song>> getLastAdded(int max) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // One calendar month back, in epoch seconds: 1,700,000,000,000 ms becomes 1,700,000,000.
        // The cutoff and max both go to RecentSongsLimiter.
        long since = calendar.getTimeInMillis() / 1000L;
        return this.getCachedSongs().m(new RecentSongsLimiter(since, max));
    }

    public ed.k_2<List<Song>> getCachedSongs() {
        // Passes false, so reads skip the DataMapper.KIND_4 step and use
        // UiCallback.SONG_LIST_MAPPER.
        return this.getSongs(false);
    }

    public ed.k_2<List<Song>> getSongsById(long songId) {
        ed.k_2<List<Song>> songs = this.filterSongs(new IdMatchFilter(songId, 1));
        return new md.v_2<>(songs, FileContentsAdapter.FILE_CONTENTS_2);
    }

    public ed.k_2<PlayList> getPlaylist(long playlistId) {
        Application context = AppContextHolder.APP;
        Intrinsics.checkNotNullParameter(context, "context");
        p9.b_2 database = DatabaseProvider.getDatabase(context);
        h1.f_2 queryBuilder = new h1.f_2("playlist");

        // The id is bound as a selection argument instead of being concatenated into the clause.
        Long[] selectionArgs = {playlistId};

        queryBuilder.d = "_id=?";
        queryBuilder.e = selectionArgs;

        p9.c_2 query = database.a("playlist", queryBuilder.b());
        QueryFunction toPlaylist = QueryFunction.CURSOR_TO_PLAYLIST;
        p9.e_2 playlistOperator = new p9.e_2<>(toPlaylist, null);
        md.u_2 playlistObservable = new md.u_2<>(query, playlistOperator);
        // Songs come from getPlaylistSongs, so the special playlist ids get their derived lists
        // here too.
        ed.k_2<List<Song>> songs = this.getPlaylistSongs(playlistId);

        UiCallback zipper = UiCallback.PLAYLIST_ZIPPER;
        id.a_2.a_3 combiner = new id.a_2.a_3<>(zipper);

        int bufferSize = ed.d_2.z;
        ed.o_2[] sources = {playlistObservable, songs};
        id.b_2.a(bufferSize, "bufferSize");

        return new md.c0_2<>(sources, null, combiner, bufferSize, false).q(vd.a_2.c);
    }

    public ed.k_2<List<PlayList>> queryPlaylists(boolean recentFirst) {
        ed.k_2 playlists = bw0.j(AppContextHolder.APP);

        // recentFirst only changes the PlayListSorter order; MultiFunction is applied after
        // sorting, and the result is then combined with countSongs.
        md.v_2 sorted = new md.v_2<>(playlists, new PlayListSorter(recentFirst));
        md.v_2 withSongs = new md.v_2<>(sorted, new MultiFunction(this, 2));

        ed.k_2 combined = ed.k_2.d(this.countSongs(), withSongs, ListErrorFunctions.PLAYLIST_COUNT).q(vd.a_2.c);
        gd.f_2<Object> emptyConsumer = id.a_2.d;
        gd.a_2 emptyAction = id.a_2.c;
        return combined.i(emptyConsumer, ErrorLogger.PRINT_ERROR, emptyAction, emptyAction);
    }

    public ed.k_2<List<PlayList>> getPlaylists() {
        return this.queryPlaylists(true);
    }

    public final ed.k_2<Integer> countSongs() {
        return this.getSongs(false).k(ArtistDirectoryAdapter.ARTIST_DIRECTORY_2).h().q(vd.a_2.c);
    }

    /**
     * Synchronous load outside the relays. Any exception is printed and the list is returned as it
     * stands: empty if the failure comes before addAll, filled if only the last call throws.
     */
    public List<Song> loadSongsNow() {
        ArrayList<Song> list = new ArrayList<>();
        try {
            Application context = AppContextHolder.APP;
            List<Song> songs = r20.g(context);
            Application context2 = AppContextHolder.APP;
            Intrinsics.checkNotNullParameter(context2, "context");
            List<IncludeExcludeItem> items = (List) r20.o(context2).r(3L, TimeUnit.SECONDS, md.j_2.z).b();
            MediaLimits filterModel = MediaFilterConfig.loadConfig(AppContextHolder.APP);
            List<Song> combined = combineSongs(songs, items, filterModel);
            list.addAll(combined);
            android.widget.toast.e_2.q(list, Song.class, SessionStore.getSortStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Every filtered query starts from getCachedSongs, so it also starts the songs pipeline when
     * none is live.
     */
    public ed.k_2<List<Song>> filterSongs(Predicate<Song> songPredicate) {
        ed.k_2<List<Song>> songs = this.getCachedSongs();
        CallbackDispatcher dispatcher = new CallbackDispatcher(songPredicate, 1);
        return new md.v_2<>(songs, dispatcher);
    }

    public ed.k_2<List<Directory>> getDirectories() {
        fd.b_2 disposable = this.directoriesDisposable;
        // Directories are derived from cached songs, not loaded separately; EmptyListFallback
        // receives failures.
        if (disposable == null || disposable.isDisposed()) {
            Log.e("DataManager", "Get directories Relay");
            ed.k_2<List<Song>> songs = this.getCachedSongs();
            ArtistDirectoryAdapter toDirectories = ArtistDirectoryAdapter.ARTIST_DIRECTORY_1;
            this.directoriesDisposable = new md.v_2<>(songs, toDirectories).q(vd.a_2.c).o(this.directoriesRelay, new EmptyListFallback(this), id.a_2.c);
        }

        ed.k_2<List<Directory>> directories = this.directoriesRelay.q(vd.a_2.c);
        ThreadInfoAdapter mapper = ThreadInfoAdapter.THREAD_INFO_3;
        return new md.v_2<>(directories, mapper);
    }

    public ed.k_2<List<IncludeExcludeItem>> getIncludeExcludeItems() {
        fd.b_2 disposable = this.excludeDisposable;
        if (disposable == null || disposable.isDisposed()) {
            this.excludeDisposable = r20.o(AppContextHolder.APP).q(vd.a_2.c).o(this.excludeRelay, new ResultRouter(this, 0), id.a_2.c);
        }
        return this.excludeRelay.q(vd.a_2.c).m(DataMappers.NEW_ARRAY_LIST);
    }

    public ed.k_2<List<Song>> getTopTracks(int numOfSongs) {
        ed.k_2 topTracks = DatabaseProvider.createContentStore(AppContextHolder.APP).a(MusicProviderContract.withLimit(MusicProviderContract.RecentContract.recentUri, numOfSongs), (String[]) null, (String) null, (String[]) null, (String) null, true).t(FunctionHolder.INDEX_1);
        // numOfSongs both limits the content-store query and goes to AlbumGroupingOp when merging
        // with cached songs.
        return ed.k_2.d(this.getCachedSongs(), topTracks, new AlbumGroupingOp(numOfSongs)).q(vd.a_2.c);
    }

    public ed.k_2<MediaLimits> getIgnoredPairs() {
        fd.b_2 disposable = this.ignoreDisposable;
        if (disposable == null || disposable.isDisposed()) {
            Log.d("DataManager", "Listen ignore pair");
            this.ignoreDisposable = this.ignoreSubject.h().n(vd.a_2.c).o(this.ignoreRelay, LyricsTask.PARSE_LRC, id.a_2.c);
            // Pushes the saved config once, right after the subscription is set up, and again only
            // when the pipeline is rebuilt.
            this.ignoreSubject.onNext(MediaFilterConfig.loadConfig(AppContextHolder.APP));
        }
        return this.ignoreRelay.q(vd.a_2.c);
    }

    public ed.k_2<List<Song>> getPlaylistSongs(long playlistId) {
        ed.k_2 songs;
        // Special ids map to derived lists capped at 100 songs; any other id reads playlist_music
        // rows.
        if (PlayList.SPECIAL_ID_LAST_ADDED == playlistId) {
            songs = getLastAdded(100);
        } else if (PlayList.SPECIAL_ID_TOP_TRACKS == playlistId) {
            songs = getTopTracks(100);
        } else if (PlayList.SPECIAL_ID_RECENTLY_PLAYED == playlistId) {
            songs = getRecentlyPlayed(100);
        } else {
            Application context = AppContextHolder.APP;
            Intrinsics.checkNotNullParameter(context, "context");
            p9.b_2 database = DatabaseProvider.getDatabase(context);
            h1.f_2 queryBuilder = new h1.f_2("playlist_music");
            Long[] selectionArgs = {playlistId};
            queryBuilder.d = "playlist_id=?";
            queryBuilder.e = selectionArgs;
            // Ascending _order keeps the user's playlist order.
            queryBuilder.f = "_order ASC";
            songs = database.a("playlist_music", queryBuilder.b()).t(DataMapper.KIND_5).k(new SongLoadedAction(this, 2));
        }
        return songs;
    }

    public List<Song> getPlaylistSongsList(long playlistId) {
        return (List) this.getPlaylistSongs(playlistId).r(3L, TimeUnit.SECONDS, md.j_2.z).c(Collections.emptyList());
    }

    public ed.k_2<List<Song>> getRecentlyPlayed(int numOfSongs) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        String[] selectionArgs = {String.valueOf(calendar.getTime())};
        ed.k_2 recent = DatabaseProvider.createContentStore(AppContextHolder.APP).a(MusicProviderContract.withLimit(MusicProviderContract.RecentContract.recentUri, numOfSongs), (String[]) null, "timeplayed > ?", selectionArgs, (String) null, true).t(CursorMapper.PLAY_TIME_MAPPER);
        // numOfSongs limits the recent query and is also passed to SongListMerger.
        return ed.k_2.d(this.getCachedSongs(), recent, new SongListMerger(numOfSongs)).q(vd.a_2.c);
    }

    public ed.k_2<List<Song>> getAllSongs() {
        fd.b_2 disposable = cacheDisposable;
        // On the first call, or after disposal, subscribes the source into cachedSongsRelay with
        // SongsErrorHandler, which turns a failure into an empty list.
        if (disposable == null || disposable.isDisposed()) {
            ed.k_2 cache = r20.h(AppContextHolder.APP).h();
            LyricsTask LOG_LRC = LyricsTask.LOG_LRC;
            gd.f_2<Object> EMPTY_CONSUMER = id.a_2.d;
            gd.a_2 EMPTY_ACTION = id.a_2.c;
            ed.k_2 doOnEach = cache.i(LOG_LRC, EMPTY_CONSUMER, EMPTY_ACTION, EMPTY_ACTION);
            o9.b_2<List<Song>> relay = cachedSongsRelay;
            SongsErrorHandler SONG_ERROR = new SongsErrorHandler(this);
            fd.b_2 subscribe = doOnEach.o(relay, SONG_ERROR, EMPTY_ACTION);
            cacheDisposable = subscribe;
        }
        ed.k_2<List<Song>> subscribeOn = cachedSongsRelay.q(vd.a_2.c);

        // Readers get the relay through SortFunction.COPY_LIST_FUNCTION rather than the relay
        // value directly.
        return new md.v_2<>(subscribeOn, SortFunction.COPY_LIST_FUNCTION);
    }

    public ed.k_2<List<Album>> getAlbums() {
        fd.b_2 disposable = albumsDisposable;

        // Album rows are combined with cached songs mapped by BackgroundCallback; failures go to
        // DataManagerCallback.
        if (disposable == null || disposable.isDisposed()) {
            ed.k_2 albums = r20.e(AppContextHolder.APP);

            ed.k_2<List<Song>> songs = getCachedSongs();
            ed.k_2 albumSongs = songs.m(new BackgroundCallback(this, 2));

            ed.k_2 combined = ed.k_2.d(albums, albumSongs, SingletonCallback.KIND_5);
            DataManagerCallback onError = new DataManagerCallback(this, 0);

            this.albumsDisposable = combined.o(this.albumsRelay, onError, id.a_2.c);
        }
        return this.albumsRelay.q(vd.a_2.c).m(AlbumListAdapter.ALBUM_LIST_2).m(SongListAdapter.SONG_LIST_1);
    }

    public ed.k_2<List<Artist>> getArtists() {
        fd.b_2 disposable = artistsDisposable;
        // Artist rows are combined with cached songs; failures go to ErrorHandlerCreator.
        if (disposable == null || disposable.isDisposed()) {
            ed.k_2 artists = r20.f(AppContextHolder.APP);

            ed.k_2<List<Song>> songs = getCachedSongs();
            EmptyListFallback fallback = new EmptyListFallback(this);
            md.v_2 artistSongs = new md.v_2<>(songs, fallback);

            ed.k_2 combined = ed.k_2.d(artists, artistSongs, ThreadInfoAdapter.THREAD_INFO_2);
            ErrorHandlerCreator onError = new ErrorHandlerCreator(this);
            this.artistsDisposable = combined.o(this.artistsRelay, onError, id.a_2.c);
        }
        ed.k_2<List<Artist>> relay = this.artistsRelay.q(vd.a_2.c);
        md.v_2 mapped = new md.v_2<>(relay, MultiCallback.ARTIST_MAPPER);
        return new md.v_2<>(mapped, ListErrorFunctions.ARTIST_LIST);
    }

    public ed.k_2<List<Genre>> getGenres() {
        fd.b_2 disposable = genresDisposable;
        // Genre rows from audio_genres are combined with cached songs through GENRE_COMBINER;
        // failures go to GenreErrorHandler.
        if (disposable == null || disposable.isDisposed()) {
            Application context = AppContextHolder.APP;
            Intrinsics.checkNotNullParameter(context, "context");
            this.genresDisposable = ed.k_2.d(DatabaseProvider.getDatabase(context).a("audio_genres", new h1.f_2("audio_genres").b()).t(SongFunctions.GENRES_FROM_CURSOR), getCachedSongs().m(QueryFunction.GENRE_SONGS),
                    DataMappers.GENRE_COMBINER).m(GenreListMapper.INSTANCE).o(this.genresRelay, new GenreErrorHandler(this, 1), id.a_2.c);
        }
        return this.genresRelay.q(vd.a_2.c).m(ListFunctions.GENRE_LIST);
    }

    // Subscribes the combined songs source once; later calls read from the songs relay.
    public ed.k_2<List<Song>> getSongs(boolean fromCache) {
        fd.b_2 disposable = songsDisposable;
        // Calling this also starts the all-songs, include/exclude and ignore-config pipelines when
        // they are not live, since all three are requested here.
        if (disposable == null || disposable.isDisposed()) {
            Log.e("DataManager", "Get songs Relay");
            ed.k_2<List<Song>> allSongs = getAllSongs();
            ed.k_2<List<IncludeExcludeItem>> excludeItems = getIncludeExcludeItems();
            ed.k_2<MediaLimits> ignoredPairs = getIgnoredPairs();
            TaskCallback combiner = new TaskCallback(this, 2);
            this.songsDisposable = ed.k_2.e(new ed.o_2[]{allSongs, excludeItems, ignoredPairs}, new id.a_2.b_2<>(combiner), ed.d_2.z).q(vd.a_2.c)
                    .o(songsRelay, new ErrorHandlerHelper(this), id.a_2.c);
        }
        ed.k_2 localObservable;
        gd.g_2 mapper;
        // true adds the DataMapper.KIND_4 step and ListFallbacks.EMPTY_SONGS; false maps with
        // UiCallback.SONG_LIST_MAPPER only.
        if (fromCache) {
            o9.b_2<List<Song>> relay = songsRelay;
            DataMapper copyMapper = DataMapper.KIND_4;
            localObservable = new md.v_2<>(relay, copyMapper).q(vd.a_2.c);
            mapper = ListFallbacks.EMPTY_SONGS;
        } else {
            localObservable = songsRelay.q(vd.a_2.c);
            mapper = UiCallback.SONG_LIST_MAPPER;
        }
        return new md.v_2<>(localObservable, mapper);
    }
}
