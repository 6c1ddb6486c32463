/*
 * Callback shared by several screens, where type chooses how accept handles the emitted value and
 * what target is cast to. The values handled are an error reported as code 3, playback broadcasts,
 * ids to enqueue, loaded home sections, artist songs, the selected-tracks header, the favourite
 * icon, or a pair for a play-next task. run and onLinkClick ignore type: run queues an artist
 * search's songs and opens the now-playing screen, and onLinkClick opens the privacy policy. Each
 * branch casts without checking, so target and type must match.
 */
package app.lyrics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import app.activity.ActivityStack;
import app.moreactions.FolderMoreDialog;
import app.home.ForYouFragment;
import app.artist.ArtistSearchFragment;
import artist.ui.ArtistDetailFragment;
import app.nav.Navigator;
import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.search3.AddTracksFragment;
import app.search3.BaseMultiSelectFragment;
import app.support.PolicyLinkOpener;
import app.ui.components.PlaylistPlayNextTask;
import app.ui.detail.PlaybackActivity;
import splash.TermsServiceFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import spans.LinkSpans;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import dev.android.player.core.exception.PlayerFileNotFoundException;
import dev.android.player.framework.data.model.IdType;

import java.io.Serializable;
import java.util.List;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/**
 * Shared callback whose behaviour is chosen by {@code type}.
 */
public final class EventConsumer implements Consumer, Action, LinkSpans.OnLinkClickListener {

    /**
     * Its class depends on the branch: a callback, an activity, a fragment, a view or a task.
     */
    public final Object target;
    /**
     * accept handles 0 to 5 and 7; 6 and every other value fall to the play-next branch.
     */
    public final int type;

    public EventConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The clicked url is not used; every link opens the privacy policy from the view's context.
     */
    @Override
    public void onLinkClick(String url) {
        View view = (View) this.target;
        int initialPage = TermsServiceFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(view, "$view");
        PolicyLinkOpener.openPrivacyPolicy(view.getContext());
    }

    @Override
    public void accept(Object o) {
        switch (this.type) {
            case 0 :
                Function1 callback = (Function1)this.target;
                Throwable throwable = (Throwable)o;
                if (callback != null) {
                    // Any error becomes the code 3 for the callback; with a null callback it is
                    // dropped.
                    callback.invoke(3);
                }
                break;
            case 1 :
                PlaybackActivity playback = (PlaybackActivity)this.target;
                Intent intent = (Intent)o;
                int playbackFlags = PlaybackActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playback, "this$0");
                // A null action ends the branch, and actions not listed below are ignored.
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        // State changes and metadata changes both lead to onServiceReady.
                        case "musicplayer.mp3player.playmusic.playstatechanged":
                        case "musicplayer.mp3player.playmusic.metachanged":
                            playback.onServiceReady();
                            break;
                        case "musicplayer.mp3player.playmusic.trackerror":
                            Serializable err = intent.getSerializableExtra("Error");
                            // The Error extra counts only when it is a Throwable: a file-not-found
                            // error picks the file error text, and anything else, including a
                            // missing extra, picks the general text.
                            Throwable error = err instanceof Throwable ? (Throwable)err : null;
                            String songName = intent.getStringExtra("name");
                            String errMsg = playback.getString(error instanceof PlayerFileNotFoundException ? R.string.error_playing_file_error : R.string.error_playing_normal);
                            // Only the activity in front shows the error
                            if (!TextUtils.isEmpty(errMsg) && Intrinsics.areEqual(ActivityStack.getInstance().getTopActivity(), playback)) {
                                ToastCompat.g(playback, false, errMsg, 0).i();
                            }
                            break;
                        case "musicplayer.mp3player.playmusic.playlistchanged":
                            playback.onStopped();
                            break;
                        case "musicplayer.mp3player.playmusic.refresh":
                            playback.onPaused();
                            break;
                    }
                }
                break;
            case 2 :
                AppCompatActivity activity = (AppCompatActivity)this.target;
                List ids = (List)o;
                int folderCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                // All ids are converted to a long array and enqueued, passing 0L and IdType.NA.
                MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(ids), 0L, IdType.NA);
                break;
            case 3 :
                Pair sections = (Pair)o;
                // Hands the loaded pair to the fragment's static onSectionLoaded.
                ForYouFragment.onSectionLoaded((ForYouFragment)this.target, sections);
                break;
            case 4 :
                ArtistDetailFragment artistDetail = (ArtistDetailFragment)this.target;
                List songs = (List)o;
                int artistFlags = ArtistDetailFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(artistDetail, "this$0");
                Intrinsics.checkNotNullExpressionValue(songs, "it");
                // The songs go to showSongs with true as the second argument.
                artistDetail.showSongs(songs, true);
                break;
            case 5 :
                BaseMultiSelectFragment addTracks = (AddTracksFragment)this.target;
                List selected = (List)o;
                int addTracksFlag = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(addTracks, "this$0");
                zd0 binding = addTracks.binding;
                // The binding must be non-null here; if it is null, this check throws
                // NullPointerException before the header is touched.
                Intrinsics.checkNotNull(binding);
                SelectedAllHeader header = (SelectedAllHeader)binding.i;
                Intrinsics.checkNotNullExpressionValue(selected, "it");
                // The header receives the whole selected list.
                header.setData(selected);
                break;
            case 7 :
                NowPlayingFragment nowPlaying = (NowPlayingFragment)this.target;
                Boolean favourite = (Boolean)o;
                int nowPlayingFlag = NowPlayingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(nowPlaying, "this$0");
                Intrinsics.checkNotNullExpressionValue(favourite, "it");
                // The favourite icon follows the emitted Boolean.
                nowPlaying.updateFavouriteIcon(favourite);
                break;
            default :
                PlaylistPlayNextTask playNextTask = (PlaylistPlayNextTask)this.target;
                android.util.Pair pair = (android.util.Pair)o;
                int playNextFlag = PlaylistPlayNextTask.DEFAULT_FLAG;
                // The pair goes unchanged to handlePair.
                playNextTask.handlePair(pair);
        }
    }

    @Override
    public void run() {
        ArtistSearchFragment fragment = (ArtistSearchFragment) this.target;
        int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The queue is opened with all search result ids, passing 0, 0L, IdType.NA and false; the
        // now-playing screen opens only after the queue call.
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(fragment.getSongIds()), 0, 0L, IdType.NA, false);
        Navigator.openNowPlaying(fragment.getContext());
    }

}
