/*
 * A deferred RxJava Action that passes the song ids and their source to
 * MusicServiceBridge.openQueue and then opens the now playing screen with the owning dialog's
 * context.
 */
package app.songs;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;

import app.nav.Navigator;

import java.util.List;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Action;

public final class RefreshSongsTask implements Action {
    public final List ids;
    /**
     * A pair made of a number, read as a long source id, and its IdType.
     */
    public final Pair source;
    public final SongSelectionDialog owner;

    public RefreshSongsTask(List list, Pair pair, SongSelectionDialog songSelectionDialog) {
        this.ids = list;
        this.source = pair;
        this.owner = songSelectionDialog;
    }

    @Override // functions.ActionTask
    public final void run() {
        int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
        List ids = this.ids;
        Intrinsics.checkNotNullParameter(ids, "$ids");
        Pair source = this.source;
        Intrinsics.checkNotNullParameter(source, "$source");
        SongSelectionDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The queue call comes first, so it has already been made when the now playing screen is
        // opened.
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0, ((Number) source.getFirst()).longValue(), (IdType) source.getSecond(), false);
        // requireContext throws IllegalStateException if the dialog is no longer attached when
        // this runs.
        Navigator.openNowPlaying(owner.requireContext());
    }
}
