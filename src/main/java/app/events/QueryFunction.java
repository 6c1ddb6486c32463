/*
 * Gathers RxJava consumers, mappers and one pairing BiFunction in a single class, where an int
 * mode selects each branch and static instances fix the modes. As a Consumer, it logs a search
 * start for non-empty text, stores a fetched lyrics file, or handles a throwable by printing it or
 * dropping it. As a Function, it turns cursor rows into songs or playlists, groups songs into
 * genres, or maps songs to ids or paths. The two-argument apply pairs two lists and ignores mode.
 */
package app.events;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.lyrics.provider.data.LyricsFile;

import kotlin.collections.CollectionsKt;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.data.DataUtils;
import app.library.NonBlankFilter;
import app.library.NonEmptyPredicate;
import app.library.ModelMapper2;
import app.library.MusicKeyMapper;
import app.library.PopulatedGroup;
import app.lyrics.LyricsRepository;
import app.moreactions.FolderMoreDialog;
import app.moreactions.PlaylistMoreDialogFragment;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;
import app.util2.AppLogger;
import app.ui.folder.FoldersFragment;
import ui.songdetail.SongDetailsFragment;
import lyrics.LyricsFragment;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity;
import musicplayer.mp3player.playmusic.ui.search.SearchActivity;

public final class QueryFunction implements Consumer, Function, BiFunction
{
    // Selects the branch each callback takes
    public final int mode;
    
    // Shared instances for different usage patterns
    public static final QueryFunction cursorLongOrNull = new QueryFunction(0);
    /**
     * Mode 1: apply converts the cursor's current row with DataUtils.cursorToSong, passing false;
     * in accept it takes the search-text branch.
     */
    public static final QueryFunction cursorToFileList = new QueryFunction(1);
    public static final QueryFunction groupQueryResults = new QueryFunction(2);
    public static final QueryFunction cursorToPlaylist = new QueryFunction(3);
    public static final QueryFunction lyricsLogger = new QueryFunction(4);
    public static final QueryFunction errorPrintSecond = new QueryFunction(5);
    public static final QueryFunction songIdsMapper = new QueryFunction(6);
    public static final QueryFunction songPathsMapper = new QueryFunction(7);
    public static final QueryFunction errorPrintThird = new QueryFunction(8);
    public static final QueryFunction errorIgnore = new QueryFunction(9);
    public static final QueryFunction errorPrintFourth = new QueryFunction(10);
    public static final QueryFunction errorPrintFifth = new QueryFunction(11);
    public static final QueryFunction searchLogger = new QueryFunction(12);
    /**
     * Mode 13 is used through the two-argument apply; its single-argument callbacks fall to the
     * default branches.
     */
    public static final QueryFunction pairMaker = new QueryFunction(13);
    
    public QueryFunction(int n) {
        mode = n;
    }
    
    @Override
    public void accept(final Object o) {
        // Modes 4, 5, 8, 9, 10 and 11 have their own branches; every other mode, 12 included,
        // treats the value as search text.
        switch (this.mode) {
            default: {
                final String s = (String)o;
                final int defaultState = SearchActivity.DEFAULT_STATE;
                // TextUtils.isEmpty is true for null and for zero length, so only text with at
                // least one character, whitespace included, logs the Search/Start event.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                AppLogger.logEvent("Search", "Start");
                break;
            }
            case 11: {
                final Throwable throwable = (Throwable)o;
                final int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                throwable.printStackTrace();
                break;
            }
            case 10: {
                final Throwable throwable = (Throwable)o;
                final int defaultInt = SongDetailsFragment.DEFAULT_INT;
                throwable.printStackTrace();
                break;
            }
            // Mode 9 neither prints nor rethrows the throwable, so the error leaves no trace here.
            case 9: {
                final Throwable throwable = (Throwable)o;
                final int defaultValue = FoldersFragment.DEFAULT_VALUE;
                break;
            }
            case 8: {
                ((Throwable)o).printStackTrace();
                break;
            }
            case 5: {
                final Throwable throwable = (Throwable)o;
                final int modeDefault = BottomPlayerVew.MODE_DEFAULT;
                // Only mode 5 checks the throwable for null first; a null value throws here,
                // before anything is printed.
                Intrinsics.checkNotNullParameter(throwable, "e");
                throwable.printStackTrace();
                break;
            }
            case 4: {
                final LyricsFile lyricsFile = (LyricsFile)o;
                final LyricsRepository repository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(lyricsFile, "it");
                Log.d("@@@@@Lyrics", "getNetWorkFile onAfterNext");
                Log.d("@@@@@Lyrics", "Insert file to db.");
                final StringBuilder sb = new StringBuilder();
                sb.append("Lrc file path = ");
                sb.append(lyricsFile.getPath());
                Log.d("@@@@@Lyrics", sb.toString());
                // Saves the lyrics file into LyricsRepository's store after logging its path, so
                // each emitted file is inserted as it passes through.
                LyricsRepository.getStore().insert(lyricsFile);
                break;
            }
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // apply has branches for modes 1, 2, 3 and 6; every other mode, 7 included, maps songs to
        // their paths.
        switch (this.mode) {
            default: {
                final Iterable<Song> iterable = (List) o;
                int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullExpressionValue(iterable, "it");
                // Presized from the list size and filled with each song's path in input order; an
                // empty list gives an empty result.
                final ArrayList list = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                final Iterator<Song> iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    list.add(iterator.next().path);
                }
                return list;
            }
            case 6: {
                final Iterable<Song> iterable2 = (List) o;
                int defaultCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullExpressionValue(iterable2, "it");
                final ArrayList list2 = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                final Iterator<Song> iterator2 = iterable2.iterator();
                while (iterator2.hasNext()) {
                    // Boxes each song id as a Long, keeping input order and any duplicate ids.
                    list2.add(Long.valueOf(iterator2.next().id));
                }
                return list2;
            }
            case 3: {
                final Cursor cursor = (Cursor)o;
                final PlayList list3 = new PlayList();
                // Reads from the cursor's current row, so the caller must position the cursor
                // first; getColumnIndexOrThrow throws IllegalArgumentException if _id, name or
                // _order is missing from the query.
                list3.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                list3.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                list3.order = cursor.getInt(cursor.getColumnIndexOrThrow("_order"));
                return list3;
            }
            case 2: {
                // Keeps the songs that pass both genre filters, groups them by
                // ModelMapper2.GENRE_ID, keeps the groups PopulatedGroup accepts, and maps each
                // group with MusicKeyMapper.GENRE_FROM_GROUP. groupingBy gives no ordering
                // guarantee, so the genres do not follow input order; no songs gives an empty
                // list.
                return (List) ((Map) ((List) o).stream()
                        .filter(NonEmptyPredicate.SONG_WITH_GENRE).filter(NonBlankFilter.GENRE_NOT_EMPTY)
                        .collect(Collectors.groupingBy(ModelMapper2.GENRE_ID))).entrySet().stream()
                        .filter(PopulatedGroup.INSTANCE).map(MusicKeyMapper.GENRE_FROM_GROUP)
                        .collect(Collectors.toList());
            }
            case 1: {
                Intrinsics.checkNotNullExpressionValue((Cursor)o, "it");
                return DataUtils.cursorToSong((Cursor)o, false);
            }
        }
    }
    
    /**
     * Ignores mode and wraps both lists unchanged in a kotlin Pair, with the first argument first.
     */
    @Override
    public Object apply(final Object o, final Object o2) {
        final List list = (List)o;
        final List list2 = (List)o2;
        final int defaultState = ScanFolderActivity.DEFAULT_STATE;
        return new Pair<>(list, list2);
    }
}
