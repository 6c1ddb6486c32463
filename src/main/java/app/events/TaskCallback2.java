package app.events;

import android.util.Pair;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.FileExplorer;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import artist.ui.ArtistHeaderView;
import app.edit.EditGenreFragment;
import app.folders.FileExplorerFragment;
import functions.Consumer2;
import functions.Consumer3;
import lyrics.store.LyricsItem;
import app.moreactions.PlaylistMoreDialogFragment;
import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.background.ReportSender;
import app.lyrics.LyricsRepository;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import util.ListUtils;

// Each kind stands for one of several callbacks sharing this class.
public final class TaskCallback2 implements Continuation, Consumer3, Consumer2 {
    /**
     * kind picks the branch, and target is cast to that branch's type, so the two must match.
     */
    public final int kind;
    public final Object target;
    public TaskCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Kinds 3 to 6 have their own branch. Every other kind treats target as a
        // NowPlayingFragment.
        switch(kind){
            case 3:

                PlayList playlist = (PlayList) this.target;
                List ids = (List) value;
                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                gy.h(playlist, "$it");
                gy.f(ids, "ids");

                    // Starts the queue at position 0 and tags it with the playlist's id and
                    // IdType.Playlist.
                    MusicServiceBridge.openQueue(ListUtils.toLongArray(ids), 0,
                            playlist.id, IdType.Playlist, false);
                    return;
            case 4:

                FileExplorerFragment explorerFragment = (FileExplorerFragment) this.target;
                FileExplorer explorer = (FileExplorer) value;
                int defaultMode = FileExplorerFragment.DEFAULT_MODE;
                gy.h(explorerFragment, "this$0");

                    explorerFragment.getAdapter().onItemSelected(explorer);
                    return;
            case 5:


                EditGenreFragment editFragment = (EditGenreFragment) this.target;
                Boolean success = (Boolean) value;

                int defaultPosition = EditGenreFragment.DEFAULT_POSITION;
                gy.h(editFragment, "this$0");
                gy.f(success, "it");
                    // Both the original genre and the edited one are passed, together with the
                    // success flag.
                    editFragment.finishTagEdit(success, editFragment.genre, editFragment.editedGenre);
                    return;
            case 6:
                ArtistHeaderView.setArtists((ArtistHeaderView) this.target,(List) value);
                return;

            default:

                NowPlayingFragment nowPlaying = (NowPlayingFragment) this.target;
                Pair pair = (Pair) value;
                int nowPlayingPosition = NowPlayingFragment.DEFAULT_POSITION;
                gy.h(nowPlaying, "this$0");

                    // The pair's contents are not read. Any emission only refreshes the play/pause
                    // icon.
                    nowPlaying.updatePlayPauseIcon();
                    return;
        }
    }

    @Override
    public Object apply(Object value) {

        // The Boolean value is ignored. Every call starts the download chain for the target's
        // lyrics info.
        LyricsItem info = (LyricsItem) this.target;
        Boolean bool = (Boolean) value;
        LyricsRepository repository = LyricsRepository.INSTANCE;
        gy.h(info, "$info");
        return LyricsRepository.downloadLyricsChain(info);
    }

    @Override
    public Object onTaskComplete(Task task) {

        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = ReportSender.executor;

        // Copies the task's outcome into the completion source, then returns null.
        if (task.isSuccessful()) {

            taskCompletionSource.setResult(task.getResult());

        } else {

            Exception exception = task.getException();
            // A failed task must report an exception. A null one throws NullPointerException here,
            // before the source is completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;

    }

}
