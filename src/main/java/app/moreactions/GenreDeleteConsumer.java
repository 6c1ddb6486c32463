package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 0 of app.moreactions.DeleteResultConsumer, moved out of it so GenreMoreDialog does not wait
 * for the other screens DeleteResultConsumer serves: asks to delete the genre's songs.
 */
public final class GenreDeleteConsumer implements Consumer<Object> {
    public final AppCompatActivity activity;

    public GenreDeleteConsumer(AppCompatActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
				AppCompatActivity activity = this.activity;
				List list = (List) result;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				// The presenter's delete reads the songs as an ArrayList.
				DeleteRequest request = new DeleteRequest(activity, new ArrayList(list));
				// Publishing on resultSubject only hands the request to its subscribers. Nothing
				// is deleted in this method.
				DeleteSongPresenterCompat.resultSubject.onNext(request);
    }
}
