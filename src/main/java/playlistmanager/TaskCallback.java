package playlistmanager;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import unnamed.SongIdList;

/** Kind 9 of app.events.TaskCallback, moved out of it so PlaylistManagerFragment does not wait for the other screens TaskCallback serves. */
public final class TaskCallback implements Consumer {
    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.target = target;
    }

    @Override public void accept(Object o) {
                PlaylistManagerFragment t9 = (PlaylistManagerFragment)target;
                SongIdList disposable = (SongIdList) o;
                int defaultFlag9 = PlaylistManagerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(t9, "this$0");
                t9.getPresenter().updateSelection(t9.getPresenter().getSelection());
                t9.getPresenter().refresh();
                return;
    }
}
