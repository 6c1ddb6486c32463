/*
 * Bundles several unrelated callbacks into one class: the constructor stores a target object and a
 * kind number, and each interface method casts the target to the type its branch expects. As a
 * Consumer, kind 2 shows a delete failure, kind 3 hands an artist list to its fragment, kind 4
 * refreshes a playlist view model after a delete, and any other kind refreshes a song selection
 * dialog. As a preference click listener it opens the equalizer screen, and as an Action it queues
 * a directory's songs and opens the now-playing screen; these two methods ignore the kind.
 */
package app.events;

import android.content.Intent;

import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.business.service.equalizer.EqualizerActivity;
import dev.android.player.framework.data.model.IdType;

import java.util.List;

import artist.ui.ArtistsFragment;
import app.directory.DirectoryFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import app.ui.settings.SettingsFragment;
import app.songs.SongSelectionDialog;
import app.util2.AppLogger;
import io.reactivex.rxjava3.subjects.PublishSubject;
import ui.PlaylistFragment;
import kotlin.collections.CollectionsKt;

// Each kind stands for one of several callbacks sharing this class.
public final class ActionCallback implements Consumer, Action, Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in accept; the target must match the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;
    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object value) {

        // Kinds other than 2, 3 and 4 all fall to the default branch, which treats the target as a
        // SongSelectionDialog.
        switch (kind)
        {
            case 2:
                DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
                Throwable e = (Throwable) value;
                PublishSubject<DeleteRequest> resultSubject  = DeleteSongPresenterCompat.resultSubject;
                compat.showDeleteFailed();

                return;

            case 3:
                ArtistsFragment artists = (ArtistsFragment) this.target;
                List list = (List) value;
                int defaultFlags = ArtistsFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(artists, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");

                    artists.dispatchResult(list, true);
                    return;
            case 4:
                PlaylistFragment playlist = (PlaylistFragment) this.target;
                DeleteResult deleteResult = (DeleteResult) value;
                int defaultMode = PlaylistFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(playlist, "this$0");
                // On success the current items are set back onto the view model, so it receives
                // the same list again; the refresh below runs whether or not the delete succeeded.
                if (deleteResult.success) {
                    playlist.getViewModel().setItems(playlist.getViewModel().getItems());
                }
                playlist.getViewModel().refresh();
                return;
            default:

                SongSelectionDialog dialog = (SongSelectionDialog) this.target;
                Boolean isDeleted = (Boolean) value;
                int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;


                Intrinsics.checkNotNullParameter(dialog, "this$0");


                    // The Boolean value is never checked, so every emission triggers a refresh.
                    dialog.getViewModel().refresh();
                    return;

        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int initialPosition = SettingsFragment.INITIAL_POSITION;

        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
            // Opens the equalizer screen from the fragment's context, then logs the event;
            // returning true marks the click as handled.
            settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), EqualizerActivity.class));
            AppLogger.logEvent("Settings", "Equalizer");

        return true;

    }


    @Override
    public void run() {

        DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
        int defaultFlags = DirectoryFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(directoryFragment, "this$0");

            // Hands the ids from collectSongIds to the playback bridge as a long array, with the
            // source marked IdType.NA, before the now-playing screen is opened.
            MusicServiceBridge.openQueue(CollectionsKt.toLongArray(directoryFragment.collectSongIds()),
                    0, 0L, IdType.NA, false);

            Navigator.openNowPlaying(directoryFragment.requireContext());
    }


}
