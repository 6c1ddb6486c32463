/*
 * Wraps a genres fragment and its host activity in a Callable. When called, it sends one
 * DeleteRequest for the fragment's currently selected songs to
 * DeleteSongPresenterCompat.resultSubject and returns Unit, so the actual deletion is left to
 * whatever subscribes to that subject.
 */
package app.genres;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

import kotlin.Unit;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class DeleteSongsTask implements Callable<Object> {
    public final GenresFragment fragment;
    public final FragmentActivity activity;

    public DeleteSongsTask(GenresFragment genresFragment, FragmentActivity activity) {
        this.fragment = genresFragment;
        this.activity = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GenresFragment genresFragment = this.fragment;
        FragmentActivity activity = this.activity;
        int i = GenresFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(genresFragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The selected songs are read when call runs, not when the task is built.
        DeleteSongPresenterCompat.resultSubject.onNext(new DeleteRequest(activity, genresFragment.getSelectedSongs()));
        return Unit.INSTANCE;
    }
}
