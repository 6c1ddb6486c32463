package app.scan;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity;

/**
 * The two-argument apply of app.events.QueryFunction, moved out of it so ScanFolderActivity does
 * not wait for the other screens QueryFunction serves: pairs the folder list with the left-out one.
 */
public final class FoldersPairFunction implements BiFunction {
    public static final FoldersPairFunction INSTANCE = new FoldersPairFunction();

    @Override
    public Object apply(final Object o, final Object o2) {
        final List list = (List)o;
        final List list2 = (List)o2;
        final int defaultState = ScanFolderActivity.DEFAULT_STATE;
        // Pairs the two lists in argument order. Kotlin's Pair keeps the references, so later
        // changes to either list show through.
        return new Pair<>(list, list2);
    }
}
