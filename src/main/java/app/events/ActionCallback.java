package app.events;

import android.content.Intent;
import android.database.Cursor;

import androidx.preference.Preference;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.internal.ads.gy;

import dev.android.player.business.service.equalizer.EqualizerActivity;
import dev.android.player.framework.data.model.IdType;

import java.util.List;
import java.util.Objects;

import artist.ui.ArtistsFragment;
import app.directory.DirectoryFragment;
import functions.ActionTask;
import functions.Consumer2;
import holders.ListenerHolder;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import registrars.DeferredRegistrar;
import registrars.Listener;
import registrars.Registrar;
import app.ui.settings.SettingsFragment;
import app.songs.SongSelectionDialog;
import app.util2.AppLogger;
import streams.QueryKeys;
import ui.PlaylistFragment;
import util.ListUtils;

// Each kind stands for one of several callbacks sharing this class.
public final class ActionCallback implements LogEventStore.Callback, Registrar, Consumer2, ActionTask, Preference.OnPreferenceClickListener {
    /**
     * kind picks the branch, and target is cast to that branch's type, so the two must match.
     */
    public final int kind;
    public final Object target;
    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object value) {

        // Kinds 2, 3 and 4 have their own branch. Every other kind treats target as a
        // SongSelectionDialog.
        switch (kind)
        {
            case 2:
                DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
                Throwable e = (Throwable) value;
                QueryKeys<DeleteRequest> resultSubject  = DeleteSongPresenterCompat.resultSubject;
                // The throwable itself is not logged. Only the failure notice is shown.
                compat.showDeleteFailed();

                return;

            case 3:
                ArtistsFragment artists = (ArtistsFragment) this.target;
                List list = (List) value;
                int defaultFlags = ArtistsFragment.DEFAULT_FLAGS;

                gy.h(artists, "this$0");
                gy.f(list, "it");

                    artists.showArtists(list, true);
                    return;
            case 4:
                PlaylistFragment playlist = (PlaylistFragment) this.target;
                DeleteResult deleteResult = (DeleteResult) value;
                int defaultMode = PlaylistFragment.DEFAULT_MODE;

                gy.h(playlist, "this$0");
                // The selection snapshot is applied only on success, but the selection controller
                // is refreshed in both cases.
                if (deleteResult.success) {
                    playlist.getSelectionController().applySelection(playlist.getSelectionController().getSelectionSnapshot());
                }
                playlist.getSelectionController().refresh();
                return;
            default:

                SongSelectionDialog dialog = (SongSelectionDialog) this.target;
                Boolean isDeleted = (Boolean) value;
                int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;


                gy.h(dialog, "this$0");


                    // The view model is refreshed whatever value isDeleted holds.
                    dialog.getViewModel().refresh();
                    return;

        }

    }

    @Override
    public Object apply(Object value) {

        // Each row gives a drop count in column 0 and a reason string in column 1. Each row is
        // recorded as MESSAGE_TOO_OLD. An empty cursor records nothing.
        LogEventStore store = (LogEventStore) this.target;
        Cursor cursor = (Cursor) value;

        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {

            int eventsDeleted = cursor.getInt(0);
            String reason = cursor.getString(1);
            store.recordDropped(eventsDeleted, LogEventDropped.Reason.MESSAGE_TOO_OLD, reason);
        }
        return null;

    }

    @Override
    public void register(Listener listener) {

        ListenerHolder holder = (ListenerHolder) this.target;

        // Both steps run under the holder's monitor, so they are atomic with respect to other code
        // that locks the holder.
        synchronized (holder) {

            // When the delegate is a DeferredRegistrar, the listener is also kept in pending. It
            // is still registered with the delegate after that.
            if (holder.delegate instanceof DeferredRegistrar) {
                holder.pending.add(listener);
            }
            holder.delegate.register(listener);
        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int initialPosition = SettingsFragment.INITIAL_POSITION;

        gy.h(settingsFragment, "this$0");
            settingsFragment.a1(new Intent(settingsFragment.C(), EqualizerActivity.class));
            AppLogger.logEvent("Settings", "Equalizer");

        return true;

    }


    /**
     * Queues every collected song id from position 0 with no owner (id 0L, IdType.NA), then opens
     * now playing.
     */
    @Override
    public void run() {

        DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
        int defaultFlags = DirectoryFragment.DEFAULT_FLAGS;
        gy.h(directoryFragment, "this$0");

            MusicServiceBridge.openQueue(ListUtils.toLongArray(directoryFragment.collectSongIds()),
                    0, 0L, IdType.NA, false);

            Navigator.openNowPlaying(directoryFragment.F());
    }


}
