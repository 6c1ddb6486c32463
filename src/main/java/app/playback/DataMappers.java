/*
 * One class stands in for an RxJava Predicate, Consumer, Function and BiFunction, and the int
 * kind, fixed at construction, picks the branch that each interface method runs. The static
 * constants are the shared instances callers pass into Rx chains. The one-argument apply turns a
 * Song list into a sorted list, a copy, an id list or a path list. test passes non-empty lists or
 * a Pair whose second is true, and accept prints a throwable or opens a queue from ids. The
 * two-argument apply ignores kind and runs genres through GenreCoverSetter with a map built from a
 * second list.
 */
package app.playback;

import android.util.Log;
import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.artist.ArtistSearchFragment;
import kotlin.collections.CollectionsKt;
import app.library.CoverOrAlbumMapper;
import app.library.GenreCoverSetter;
import app.library.GenreWithCover;
import app.library.KeyExtractor;
import app.moreactions.FolderMoreDialog;
import moreactions.SongsMoreDialog;
import playlistmanager.PlaylistManagerFragment;
import app.rx.util.SessionStore;

import dev.android.player.business.service.ToggleFavouriteReceiver;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class DataMappers implements io.reactivex.rxjava3.functions.Predicate, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.BiFunction {
	/**
	 * Each interface method switches on this and sends any kind without its own case to that
	 * method's default branch, so kind 5 (SONG_PATHS) in apply(Object) returns paths and kind 9 in
	 * accept prints the throwable.
	 */
	public final int kind;
	public static final DataMappers NON_EMPTY_FILTER = new DataMappers(0);
	public static final DataMappers LOG_ERROR = new DataMappers(1);
	public static final DataMappers SORT_SONGS = new DataMappers(2);
	public static final DataMappers SECOND_IS_TRUE = new DataMappers(3);
	public static final DataMappers NEW_ARRAY_LIST = new DataMappers(4);
	public static final DataMappers SONG_PATHS = new DataMappers(5);
	public static final DataMappers SONG_IDS = new DataMappers(6);
	public static final DataMappers OPEN_QUEUE = new DataMappers(7);
	public static final DataMappers DELETE_RESULT = new DataMappers(8);
	public static final DataMappers LOG_ERROR_SECONDARY = new DataMappers(9);
	public static final DataMappers LOG_ERROR_TERTIARY = new DataMappers(10);
	public static final DataMappers GENRE_SONGS_MAP = new DataMappers(11);

	@Override
	public void accept(Object value) {
		switch (kind) {
			case 1: {
				Throwable error = (Throwable) value;
				int defaultFlag = ToggleFavouriteReceiver.defaultFlag;

				error.printStackTrace();
				return;
			}

			case 7: {
				List ids = (List) value;
				int defaultCode = FolderMoreDialog.defaultCode;

				// Throws if the emitted list is null; otherwise the ids start a queue at index 0
				// with source 0 and IdType.NA, and internal false keeps that index.
				Intrinsics.checkNotNullExpressionValue(ids, "ids");
				MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0, 0L, IdType.NA, false);
				return;
			}

			case 10:
				((Throwable) value).printStackTrace();
				return;

			default:
				((Throwable) value).printStackTrace();
				return;
		}

	}

	@Override
	public Object apply(Object value) {
		switch (kind) {
			case 2: {
				List songs = (List) value;
				// Hands the list to sortByStatuses with the session's sort status and emits that
				// same list object, not a copy.
				android.widget.toast.LyricsHelper.sortByStatuses(songs, Song.class, SessionStore.getSortStatus());
				return songs;
			}

			case 4:
				// Shallow copy, so changes to the emitted list leave the source list as it was.
				return new ArrayList((List) value);

			case 6: {
				Iterable songs = (List) value;
				int defaultCode = SongsMoreDialog.defaultCode;

				Intrinsics.checkNotNullExpressionValue(songs, "it");

				// Presized to the list size; each Song's id is boxed to Long in list order, so
				// three songs give three ids.
				ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
				for (Object item : songs) {
					Song song = (Song) item;
					ids.add(Long.valueOf(song.id));
				}

				return ids;
			}

			case 8: {
				int defaultFlag = ArtistSearchFragment.DEFAULT_FLAG;

				// Ignores the input value and returns whatever observeDeletedSongs gives.
				return DeleteSongPresenterCompat.observeDeletedSongs();
			}

			default: {
				Iterable songs = (List) value;
				int defaultCode = PlaylistManagerFragment.defaultCode;

				Intrinsics.checkNotNullExpressionValue(songs, "it");

				ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
				for (Object item : songs) {
					Song song = (Song) item;
					paths.add(song.path);
				}

				return paths;
			}
		}
	}

	@Override
	public boolean test(Object value) {
		switch (kind) {
			case 0: {
				Collection items = (List) value;
				Intrinsics.checkNotNullExpressionValue(items, "it");
				// Passes only lists with at least one element; a null list throws instead of
				// returning false.
				return !items.isEmpty();
			}

			default: {
				// Expects an android.util.Pair whose second is a non-null Boolean; a null second
				// throws and any other type fails the cast.
				Object second = ((Pair) value).second;
				Intrinsics.checkNotNullExpressionValue(second, "it.second");
				return (Boolean) second;
			}
		}
	}

	@Override
	public Object apply(Object first, Object second) {
		// Maps genre id to cover for the first list's entries that pass the filter;
		// Collectors.toMap throws on a repeated genre id or a null cover.
		Map map = (Map) ((List) first).stream().filter(GenreWithCover.INSTANCE).collect(Collectors.toMap(KeyExtractor.GENRE_ID, CoverOrAlbumMapper.GENRE_COVER));

		Log.d("DataManager", "getGenresRelay threw error" + map);


		// Each genre in the second list goes through GenreCoverSetter with that map, and a new
		// list in the same order is returned.
		return (List) ((List) second).stream()
				.peek(new GenreCoverSetter(map))
				.collect(Collectors.toList());
	}

	public DataMappers(int kind) {
		this.kind = kind;
	}

}
