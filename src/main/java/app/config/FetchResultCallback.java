/*
 * Serves two unrelated Rx callbacks through one pair of untyped fields, so the caller must pass
 * values that match the method that will run. accept treats them as an activity and an album and
 * enqueues the emitted song ids for playback under the album's id. apply treats them as a Pattern
 * and a search fragment and keeps only the list items that PlaylistNameFilter accepts.
 */
package app.config;


import app.moreactions.AlbumMoreDialog;
import app.playback.MusicServiceBridge;
import app.playlist2.PlaylistNameFilter;
import app.playlist2.SearchPlayListFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;

import androidx.appcompat.app.AppCompatActivity;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class FetchResultCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    public final Object first;
    public final Object second;

    public FetchResultCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj) {
        // Here first and second must be an AppCompatActivity and an Album; a pair built for apply
        // fails these casts with ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) this.first;
        Album album = (Album) this.second;
        List list = (List) obj;
        int albumDialogValue = AlbumMoreDialog.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(album, "$it");
        Intrinsics.checkNotNullExpressionValue(list, "ids");
        // toLongArray unboxes each element into a primitive array, so a null entry in the id list
        // throws.
        MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(list), album.id, IdType.Album);
    }

    @Override
    public Object apply(Object obj) {
        Pattern pattern = (Pattern) this.first;
        SearchPlayListFragment searchPlayListFragment = (SearchPlayListFragment) this.second;
        List list = (List) obj;
        int initialPosition = SearchPlayListFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(searchPlayListFragment, "this$0");
        // Collects into a new list and leaves the emitted list unchanged; an empty input gives an
        // empty result.
        return (List) list.stream().filter(new PlaylistNameFilter(pattern, searchPlayListFragment)).collect(Collectors.toList());
    }
}
