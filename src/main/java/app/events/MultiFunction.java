/*
 * Packs several RxJava consumers and mappers, plus a tab-title strategy, into one class whose int
 * mode picks the branch, with shared static instances fixing the modes. As a Consumer, mode 1 logs
 * a playlist error through Logger2 and every other mode prints the throwable's stack trace. As a
 * Function, mode 2 reads from a Cursor and every other mode maps songs to their paths. The tab
 * strategy ignores mode.
 */
package app.events;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import appcontext.AppContextHolder;
import app.data.DataUtils;
import app.moreactions.ArtistMoreDialog;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.sleeptimer.SleepTimerSettingDialog;
import app.util2.Logger2;
import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.ui.settings.debug.DebugAdPreferenceActivity;

public final class MultiFunction implements Consumer, Function, TabLayoutMediator.TabConfigurationStrategy {
    // Selects the branch each callback takes
    public final int mode;
    
    // Shared instances for different usage patterns
    public static final MultiFunction playlistError = new MultiFunction(1);
    /**
     * In apply, mode 2 returns the result of DataUtils.cursorToAlbum$default for the cursor; in
     * accept it takes the default branch and prints the stack trace.
     */
    public static final MultiFunction cursorToPlaylistIds = new MultiFunction(2);
    public static final MultiFunction errorPrint = new MultiFunction(3);
    public static final MultiFunction songPaths = new MultiFunction(4);
    public static final MultiFunction songPathsSecond = new MultiFunction(5);
    /**
     * apply has no branch for mode 6, so it takes the default branch and returns song paths.
     */
    public static final MultiFunction songIds = new MultiFunction(6);
    public static final MultiFunction tabTitles = new MultiFunction(7);
    
    public MultiFunction(int n) {
        mode = n;
    }
    @Override
    public void accept(Object o) {
        // Modes 1, 3 and 5 have their own branches; modes 3 and 5 print the stack trace exactly as
        // the default does.
        switch (this.mode) {
            default: {
                ((Throwable) o).printStackTrace();
                break;
            }
            case 1: {
                final Throwable throwable = (Throwable) o;
                // Logs the message at debug level, then passes the throwable to Logger2.error with
                // false; a null message appears in the text as "null".
                Logger2.getInstance(AppContextHolder.context)
                        .debug(new StringBuilder("getPlayListRelay threw error ").append(throwable.getMessage())
                        .toString());
                Logger2.getInstance(AppContextHolder.context).error(throwable, false);
                break;
            }
            case 3: {
                final Throwable throwable2 = (Throwable) o;
                SleepTimerSettingDialog.Companion companion = SleepTimerSettingDialog.Companion;
                throwable2.printStackTrace();
                break;
            }
            case 5: {
                ((Throwable) o).printStackTrace();
                break;
            }
        }
    }
    
    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            default: {
                final List list = (List) o;
                int defaultValue = ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Presized from the list size and filled with each song's path in list order; an
                // empty list yields an empty ArrayList.
                final ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                final Iterator<Song> iterator = list.iterator();
                while (iterator.hasNext()) {
                    list2.add(iterator.next().path);
                }
                return list2;
            }
            case 2: {
                Intrinsics.checkNotNullExpressionValue((Cursor)o, "it");
                return DataUtils.cursorToAlbum$default((Cursor)o, false, 1);
            }
        }
    }
    
    /**
     * onConfigureTab ignores mode and takes the label from the first element of the pair at index
     * n in DebugAdPreferenceActivity.TABS; TABS needs an entry for every tab position, or get
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int n) {
        final List<Pair<String, String>> tabs = DebugAdPreferenceActivity.TABS;
        tab.setText(tabs.get(n).getFirst());
    }
}
