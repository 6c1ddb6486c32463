/*
 * A deferred RxJava Action: when run, it passes a list of song ids and their source to
 * MusicServiceBridge.playAll along with the stored activity.
 */
package app.songs;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;

import java.util.List;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Action;

public final class AddSongsTask implements Action {
    public final FragmentActivity context;
    /**
     * Song ids, converted with toLongArray, so every element must be a Long.
     */
    public final List ids;
    /**
     * Source of the ids: the first element is a number read as a long id, and the second is its
     * IdType.
     */
    public final Pair source;

    public AddSongsTask(FragmentActivity context, List list, Pair pair) {
        this.context = context;
        this.ids = list;
        this.source = pair;
    }

    @Override // functions.ActionTask
    public final void run() {
        int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.context, "$context");
        List ids = this.ids;
        Intrinsics.checkNotNullParameter(ids, "$ids");
        Pair source = this.source;
        Intrinsics.checkNotNullParameter(source, "$source");
        // The ids keep their list order in the long array passed to playAll.
        MusicServiceBridge.playAll(this.context, CollectionsKt.toLongArray(ids), ((Number) source.getFirst()).longValue(), (IdType) source.getSecond());
    }
}
