/*
 * Bundles several callbacks that each carry a target object and a kind number, with each branch
 * casting the target to the type it needs. As a Consumer, kind 3 queues a playlist's song ids,
 * kind 4 forwards a FileExplorer item to the fragment adapter's onItemClick, kind 5 finishes a
 * genre tag edit, kind 6 sets artists on a header view, and any other kind updates the now-playing
 * play button. As a Function it ignores the kind and returns the lyrics download chain for the
 * target item.
 */
package app.events;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.FileExplorer;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;

import java.util.List;

import artist.ui.ArtistHeaderView;
import app.edit.EditGenreFragment;
import app.folders.FileExplorerFragment;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import lyrics.store.LyricsItem;
import app.moreactions.PlaylistMoreDialogFragment;
import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.lyrics.LyricsRepository;
import kotlin.collections.CollectionsKt;

// Each kind stands for one of several callbacks sharing this class.
public final class TaskCallback2 implements Function, Consumer {
    public final int kind;
    public final Object target;
    public TaskCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Any kind other than 3 to 6 casts the target to NowPlayingFragment; that branch never
        // reads the Pair and only triggers the play-button update.
        switch(kind){
            case 3:

                PlayList playlist = (PlayList) this.target;
                List ids = (List) value;
                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playlist, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");

                    // Queues the ids as a long array tagged with the playlist's id and
                    // IdType.Playlist.
                    MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0,
                            playlist.id, IdType.Playlist, false);
                    return;
            case 4:

                FileExplorerFragment explorerFragment = (FileExplorerFragment) this.target;
                FileExplorer explorer = (FileExplorer) value;
                int defaultMode = FileExplorerFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(explorerFragment, "this$0");

                    explorerFragment.getAdapter().onItemClick.invoke(explorer);
                    return;
            case 5:


                EditGenreFragment editFragment = (EditGenreFragment) this.target;
                Boolean success = (Boolean) value;

                int defaultPosition = EditGenreFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(success, "it");
                    // The fragment's genre and editedGenre fields are read when the value arrives,
                    // so their values at emission time are the ones passed along with the result.
                    editFragment.finishTagEdit(success, editFragment.genre, editFragment.editedGenre);
                    return;
            case 6:
                // The value must be a List; the view is passed as the first argument of the static
                // setter.
                ArtistHeaderView.setArtists((ArtistHeaderView) this.target,(List) value);
                return;

            default:

                NowPlayingFragment nowPlaying = (NowPlayingFragment) this.target;
                Pair pair = (Pair) value;
                int nowPlayingPosition = NowPlayingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(nowPlaying, "this$0");

                    nowPlaying.updatePlayButton();
                    return;
        }
    }

    @Override
    public Object apply(Object value) {

        // The Boolean input is cast but does not affect the result: every emission returns
        // downloadLyricsChain for the same target item.
        LyricsItem info = (LyricsItem) this.target;
        Boolean bool = (Boolean) value;
        LyricsRepository repository = LyricsRepository.INSTANCE;
        Intrinsics.checkNotNullParameter(info, "$info");
        return LyricsRepository.downloadLyricsChain(info);
    }


}
