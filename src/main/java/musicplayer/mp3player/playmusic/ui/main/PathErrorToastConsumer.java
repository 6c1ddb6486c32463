package musicplayer.mp3player.playmusic.ui.main;

import android.app.Activity;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.R;

/**
 * Kind 2 of {@link app.tasks.ListenerAdapter}, moved out of it so MainActivity does not wait for
 * the other screens ListenerAdapter serves.
 */
public final class PathErrorToastConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;

    public PathErrorToastConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
            // The same path-error toast is shown whatever string arrives.
                Activity activity = (Activity) target;
                String status = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                String errMsg = activity.getString(R.string.error_playing_path_error);
                Intrinsics.checkNotNullExpressionValue(errMsg, "activity.getString(R.str…error_playing_path_error)");
                ToastCompat.f(activity, false, errMsg).i();
    }
}
