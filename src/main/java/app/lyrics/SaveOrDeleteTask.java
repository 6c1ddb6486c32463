/*
 * Callable whose type picks one of two jobs, with first and second cast to match. Type 0 writes
 * lyrics text for a LyricsItem to the file named by ResultUtils.buildFileName and returns
 * FileCopier.copy's result. Any other type emits a DeleteRequest for every song of a playlist
 * fragment on DeleteSongPresenterCompat.resultSubject and returns Unit.
 */
package app.lyrics;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.Callable;

import lyrics.store.LyricsItem;
import ui.PlaylistFragment;
import files.ResultUtils;
import java.nio.charset.StandardCharsets;
import fileio.FileCopier;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import kotlin.Unit;

/**
 * Either writes lyrics text to a file, or requests deletion of a playlist's songs.
 */
public final class SaveOrDeleteTask implements Callable {

    /**
     * A LyricsItem for type 0, a PlaylistFragment otherwise.
     */
    public final Object first;
    /**
     * The lyrics String for type 0, a FragmentActivity otherwise.
     */
    public final Object second;
    public final int type;

    public SaveOrDeleteTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                LyricsItem info = (LyricsItem) first;
                String lyrics = (String) second;
                Intrinsics.checkNotNullParameter(info, "$info");
                String fileName = ResultUtils.buildFileName(info);
                // Null lyrics throw NullPointerException before any file name is used for writing.
                Intrinsics.checkNotNull(lyrics);
                // The bytes use UTF-8 and are copied from memory, so no temporary file
                // is made.
                byte[] bytes = lyrics.getBytes(StandardCharsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return FileCopier.copy(fileName, new ByteArrayInputStream(bytes));
            default:
                PlaylistFragment fragment = (PlaylistFragment) first;
                FragmentActivity activity = (FragmentActivity) second;
                int playlistFlag = PlaylistFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                List<Song> songs = fragment.getSongs();
                DeleteRequest request = new DeleteRequest(activity, songs);
                // The request is emitted to the subject's subscribers; this task itself returns
                // Unit and no delete result of its own.
                DeleteSongPresenterCompat.resultSubject.onNext(request);
                return Unit.INSTANCE;
        }
    }


}
