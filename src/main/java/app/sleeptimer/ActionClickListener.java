/*
 * One click listener shared by several screens. The constructor's type picks the branch and the
 * class that target is cast to, so the two must match or the cast throws ClassCastException. Type
 * 0 dismisses the sleep timer reset dialog, 1 opens a sort chooser for the genre detail screen, 2
 * confirms a lyrics reset to the parent fragment, and 3 starts a background Rx job for the lyrics
 * fragment. Any other value shows a delete-permission dialog from the debug activity.
 */
package app.sleeptimer;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.AlbumListAdapter;
import app.adapter.ArtistDirectoryAdapter;
import app.adapter.SongListAdapter;
import app.click.DeletePermissionDialog;
import app.genre.ui.GenreDetailFragment;
import app.util2.AppLogger;
import audio.DialogHelper;
import dev.android.player.framework.storage.sort.data.SortStatus;
import kotlin.Pair;
import lyrics.LyricsFragment;
import lyrics.LyricsResetDialog;
import lyrics.PlayerCallback;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import sortdialog.SongSortOrders;
import sortdialog.SortSelectionDialog;
import util.disposable.DisposableMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object paramObject, int paramInt) {
        this.type = paramInt;
        this.target = paramObject;
    }

    @Override
    public final void onClick(View view) {
        // This stays null unless case 2 finds a parent fragment that implements PlayerCallback.
        PlayerCallback callback = null;

        switch (type) {
            case 0: {
                final SleepTimerResetDialog dialog = (SleepTimerResetDialog) target;

                int i = SleepTimerResetDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // This branch only logs Timer_Close and dismisses the dialog, unlike the Timer_End
                // path, which also schedules a background task.
                AppLogger.logEvent("SleepTimer", "Timer_Close");
                dialog.dismiss();
                return;
            }
            case 1: {
                final GenreDetailFragment fragment = (GenreDetailFragment) target;

                int i = GenreDetailFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final FragmentManager manager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                // A null sort status is treated as an uninitialized mCurrentSort, so the branch
                // throws UninitializedPropertyAccessException instead of opening the dialog.
                final SortStatus status = fragment.getSortStatus();
                if (status != null) {
                    final SongSortOrders getter = new SongSortOrders();

                    try {
                        final SortSelectionDialog dialog = new SortSelectionDialog();
                        // The current sort is passed under EXTRA_ARG_SELECTED. The fragment
                        // receives the choice as listener, and SongSortOrders supplies the
                        // options.
                        dialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_SELECTED", status)));
                        dialog.setListener(fragment);
                        dialog.setOptionsProvider(getter);
                        DialogHelper.showWithManager(manager, dialog);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                throw null;
            }
            case 2: {
                final LyricsResetDialog dialog = (LyricsResetDialog) target;

                int i = LyricsResetDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                AppLogger.logEvent("Lyrics", "Reset_Success");
                // The reset reaches the parent only if it implements PlayerCallback, but the
                // dialog is dismissed either way.
                final Fragment fragment = dialog.getParentFragment();
                if (fragment instanceof PlayerCallback) {
                    callback = (PlayerCallback) fragment;
                }
                if (callback != null) {
                    callback.onResetLyrics();
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                final LyricsFragment fragment = (LyricsFragment) target;

                final int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ALBUM_LIST_8 runs on the io scheduler. Completion goes to SONG_LIST_7 and errors
                // to ARTIST_DIRECTORY_5 on the main thread, and the resulting Disposable is stored
                // in DisposableMap against the fragment.
                DisposableMap.addDisposable(fragment, new CompletableFromAction(AlbumListAdapter.ALBUM_LIST_8).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SongListAdapter.SONG_LIST_7, ArtistDirectoryAdapter.ARTIST_DIRECTORY_5));
                return;
            }
            default: {
                final DebugActivity activity = (DebugActivity) target;

                int i = DebugActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final DeletePermissionDialog dialog = new DeletePermissionDialog();
                // The dialog is shown with no result callback set.
                dialog.setCallback(null);
                DialogHelper.showInActivity(activity, dialog);
            }
        }
    }
}
