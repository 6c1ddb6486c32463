/*
 * Handles clicks for several unrelated views through one listener. The type given at construction
 * picks a case, and target is cast to the class that case expects, so a mismatched pair throws
 * ClassCastException on click. Cases cover lyrics seeking, the bottom player button, starting a
 * backup, cancelling a delete, opening the multi-select manager screen for albums, genres or a
 * playlist, showing the lyrics menu, opening search, and toggling a select-all header. Several
 * cases also log an event through AppLogger.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import androidx.core.os.BundleKt;

import app.playback.SessionState;

import dev.android.player.lyrics.widget.LrcViewComponent;

import app.di.CallbackAdapter;

import app.playback.MusicServiceBridge;

import java.io.Serializable;

import io.reactivex.rxjava3.core.Observable;

import util.disposable.BackgroundRunner;
import util.disposable.DisposableMap;

import album.ui.AlbumHeaderView;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

import app.genre.ui.GenreCountHeader;

import app.util2.AppLogger;

import app.click.DeletePermissionDialog;

import app.backup.BackupCallable;
import backup.RestoreBackupDialog;

import app.library.DispatchHandler;

import app.search2.SearchAllFragment;

import app.playlist.PlaylistHeaderView;

import lyrics.LyricsFragment;
import lyrics.LyricsMoreDialog;

import audio.DialogHelper;



import rx.scheduler.Schedulers;

import io.reactivex.rxjava3.internal.functions.Functions;

import kotlin.jvm.functions.Function1;

import ec.LyricRow;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the case in onClick. Any value outside 0 to 8 falls through to the select-all header
     * default.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                LrcViewComponent lrc = (LrcViewComponent) this.target;
                LrcSeekListener seekAdapter = lrc.seekListener;
                if (seekAdapter != null) {
                    // Seeks to the row at seekRowIndex using that row's own time. The index must
                    // lie within rows, or get() throws.
                    LyricRow rowTarget = lrc.rows.get(lrc.seekRowIndex);
                    long timeTarget = lrc.rows.get(lrc.seekRowIndex).time;
                    seekAdapter.onSeek(1, rowTarget, timeTarget);
                }
                // The timeline is hidden and the state is reset to NORMAL
                // even when no seek listener is set.
                lrc.timeline.setVisibility(View.INVISIBLE);
                lrc.viewHolder.state = LrcViewComponent.LrcViewState.NORMAL;
                lrc.timeline.setVisibility(View.INVISIBLE);
                break;
            case 1:
                BottomPlayerVew bottom = (BottomPlayerVew) this.target;
                // Acts only while sessionId is positive. The icon and logged event follow the
                // playing flag as it is at click time. Then the lyrics save task is queued on a
                // background runner.
                if (SessionState.sessionId > 0) {
                    if (SessionState.playing) {
                        AppLogger.logEvent("BottomPlayer", "Pause");
                        bottom.binding.playButton.setImageResource(R.drawable.ic_bottom_pause);
                    } else {
                        AppLogger.logEvent("BottomPlayer", "Start");
                        bottom.binding.playButton.setImageResource(R.drawable.ic_bottom_play);
                    }
                    BackgroundRunner.execute(app.events.LyricsTask.SAVE_LRC);
                }
                break;
            case 2:
                RestoreBackupDialog fragment = (RestoreBackupDialog) this.target;
                // Backup only starts when getActivity() returns non-null. dismiss() is called either way.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The backup runs on the computation pool, and its result is observed on the
                    // main-thread scheduler from Schedulers, so both callbacks run on the main
                    // thread.
                    Observable appConfig = Observable.fromCallable(new BackupCallable(activity))
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                            .observeOn(Schedulers.getScheduler());
                    // The three arguments are RxJava's onNext, onError and onComplete handlers.
                    // The resulting subscription is stored in DisposableMap under the fragment.
                    DisposableMap.add(fragment, appConfig.subscribe(new CallbackAdapter(activity, 4), new DispatchHandler(activity, 3), Functions.EMPTY_ACTION));
                }
                fragment.dismiss();
                break;
            case 3:
                DeletePermissionDialog dialog = (DeletePermissionDialog) this.target;
                // The callback is optional. The cancel event is logged and dismiss() is called even
                // without it.
                if (dialog.getCallback() != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) dialog.getCallback()).onFinished();
                }
                AppLogger.logEvent("Delete", "DeleteFailed_Cancel");
                dialog.dismiss();
                break;
            case 4:
                AlbumHeaderView header = (AlbumHeaderView) this.target;
                Intent albumIntent = new Intent(header.getContext(), ManagerActivity.class);
                // ManagerActivity reads ArgSourceType. This header sends 1, the genre header sends
                // 4 and the playlist header sends 0.
                albumIntent.putExtra("ArgSourceType", 1);
                header.getContext().startActivity(albumIntent);
                AppLogger.logEvent("Library", "Albums_Multiselect");
                break;
            case 5:
                GenreCountHeader count = (GenreCountHeader) this.target;
                Intent genreIntent = new Intent(count.getContext(), ManagerActivity.class);
                genreIntent.putExtra("ArgSourceType", 4);
                count.getContext().startActivity(genreIntent);
                AppLogger.logEvent("Library", "Genres_Multiselect");
                break;
            case 6:
                LyricsFragment lyricsFragment = (LyricsFragment) this.target;
                AppLogger.logEvent("Lyrics", "More");
                FragmentManager manager = lyricsFragment.getChildFragmentManager();
                LyricsMoreDialog moreDialog = new LyricsMoreDialog();
                // The dialog gets an empty argument bundle and is shown in the lyrics fragment's
                // child fragment manager, not the activity's.
                moreDialog.setArguments(BundleKt.bundleOf());
                DialogHelper.show(manager, moreDialog);
                break;
            case 7:
                PlaylistHeaderView playlistHeader = (PlaylistHeaderView) this.target;
                AppLogger.logEvent("Song_Details", "MultiSelect");
                Intent multiIntent = new Intent(playlistHeader.getContext(), ManagerActivity.class);
                // The playlist is passed as ArgSource only if it is Serializable. Otherwise the
                // extra is stored as null.
                multiIntent.putExtra("ArgSource", playlistHeader.playlist instanceof Serializable ? (Serializable) playlistHeader.playlist : null);
                multiIntent.putExtra("ArgSourceType", 0);
                playlistHeader.getContext().startActivity(multiIntent);
                break;
            case 8:
                ((SearchAllFragment) this.target).openSearchActivity(4);
                break;
            default:
                SelectedAllHeader selectedHeader = (SelectedAllHeader) this.target;
                // Toggling first means isChecked() below already gives the new state. For example,
                // an unchecked selector becomes checked and the listener receives true.
                selectedHeader.binding.selector.toggle();
                Function1 checkedListener = selectedHeader.checkedListener;
                // The listener is optional. With none set, the toggle still happens.
                if (checkedListener != null) {
                    checkedListener.invoke(selectedHeader.binding.selector.isChecked());
                    break;
                }
                break;
        }
    }
}
