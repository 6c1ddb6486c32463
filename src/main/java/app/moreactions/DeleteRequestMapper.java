package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * The Function of app.listeners.MultiTaskHandler (kind 2), moved out of it so the more sheets do
 * not wait for the other screens MultiTaskHandler serves.
 */
public final class DeleteRequestMapper implements Function<Object, Object> {
    public final int kind;
    public final Object target;

    public DeleteRequestMapper(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        AppCompatActivity activity = (AppCompatActivity) this.target;
        List songs = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        DeleteRequest request = new DeleteRequest(activity, songs);
        // Posts the request to the static stream and returns Unit; the delete itself happens
        // elsewhere.
        DeleteSongPresenterCompat.deleteRequests.onNext(request);
        return Unit.INSTANCE;
    }
}
