/*
 * Second shared click handler: the action id chosen at construction picks a branch, and the target
 * is cast to the class that branch expects. Branches open the now-playing screen, finish delete,
 * clear-queue or scan-exit flows, show sort or add-to-playlist dialogs, or queue work on
 * BackgroundRunner. Ids 0 to 6 have their own cases, and every other id runs the default branch.
 */
package app.ui;

import analytics.LogEventImpl;
import artist.ui.ArtistDetailFragment;
import app.click.DeleteCallback;
import deletedialog.DeleteRetryDialog;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;
import audio.DialogHelper;
import app.events.DataMapper;
import app.nowplaying.NowPlayingFragment;
import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistHeaderView;
import app.playlist.SaveQueueRunnable;
import app.queue.ClearQueueDialogFragment;
import app.scan.ScanExitDialog;
import sortdialog.AlbumDetailSortOrders;
import sortdialog.SortSelectionDialog;
import util.disposable.BackgroundRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

public final class QueueActionListener implements View.OnClickListener {
	/**
	 * o must match i: 0 BottomPlayerVew, 1 DeleteRetryDialog, 2 ArtistDetailFragment, 3
	 * NowPlayingFragment, 4 PlaylistHeaderView, 5 ClearQueueDialogFragment, 6 ScanExitDialog, and
	 * any other value DebugActivity.
	 */
	public QueueActionListener(Object o, int i) {
		// No check happens here; a mismatched target only fails when clicked.
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.actionId) {
			case 0: {
				BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
				int i = BottomPlayerVew.MODE_DEFAULT;
				Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
				// Action plus package make the intent explicit to this app, so only a matching
				// activity in its own package can receive it; the extra index 0 goes along to the
				// opened screen.
				Intent intent2 = new Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING");
				intent2.setPackage("musicplayer.mp3player.playmusic");
				intent2.putExtra("index", 0);
				// Started from the view's context; the event is logged only after startActivity
				// returns.
				bottomPlayerVew.getContext().startActivity(intent2);
				LogEventImpl.logEvent("BottomPlayer", "Queue");
				return;
			}
			case 1: {
				DeleteRetryDialog searchFragment = (DeleteRetryDialog)this.target;
				int i2 = DeleteRetryDialog.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(searchFragment, "this$0");
				// Unlike the permission case in DialogActionListener, the callback runs before the
				// event is logged.
				DeleteCallback deleteCallback = searchFragment.getCallback();
				// The callback is optional. The event is logged and dismiss is called whether or not it
				// is set.
				if (deleteCallback != null) {
				    ((DeleteSongPresenterCompat.DeleteDialogCallback)deleteCallback).onFinished();
				}

				LogEventImpl.logEvent("Delete", "PartFailed_OK");
				searchFragment.dismiss();
				return;
			}
			case 2: {
				ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment)this.target;
				int i3 = ArtistDetailFragment.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(artistDetailFragment, "this$0");
				// The dialog is placed in the fragment's child fragment manager, which the
				// not-null check confirms exists.
				FragmentManager fragmentManager = artistDetailFragment.getChildFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
				SortStatus sortStatus = artistDetailFragment.mCurrentSort;
				// The current sort must be loaded before the button is used. If the throw helper returns,
				// throw null raises NullPointerException.
				if (sortStatus == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
					throw null;
				}
				AlbumDetailSortOrders sortOrders = new AlbumDetailSortOrders();
				try {
					SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
					sortSelectionDialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_SELECTED", sortStatus)));
					// The fragment itself is the sort listener and receives the chosen order.
					sortSelectionDialog.setListener(artistDetailFragment);
					sortSelectionDialog.setOptionsProvider(sortOrders);
					DialogHelper.show(fragmentManager, sortSelectionDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			case 3: {
				NowPlayingFragment nowPlayingFragment = (NowPlayingFragment)this.target;
				int i4 = NowPlayingFragment.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
				Song song = nowPlayingFragment.song;
				// Without a loaded song no dialog opens, yet the event below is still logged.
				if (song != null) {
					FragmentManager fragmentManager2 = nowPlayingFragment.getChildFragmentManager();
					Intrinsics.checkNotNullExpressionValue(fragmentManager2, "childFragmentManager");
					String str = song.path;
					List paths = Collections.singletonList(str);
					Intrinsics.checkNotNullExpressionValue(paths, "singletonList(it.path)");
					AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
					Bundle bundle = new Bundle();
					// Bundle.putStringArrayList needs an ArrayList, so the immutable single-path
					// list is copied into one.
					bundle.putStringArrayList("paths", new ArrayList(paths));
					addToPlaylistFragment.setArguments(bundle);
					DialogHelper.show(fragmentManager2, addToPlaylistFragment);
				}
				LogEventImpl.logEvent("FullScreen_Song", "AddtoPlaylist");
				return;
			}
			case 4: {
				PlaylistHeaderView playlistHeaderView = (PlaylistHeaderView)this.target;
				int i5 = PlaylistHeaderView.INIT_VALUE;
				Intrinsics.checkNotNullParameter(playlistHeaderView, "this$0");
				LogEventImpl.logEvent("Song_Details", "Play");
				// Saving runs off the click thread; false is passed to SaveQueueRunnable
				// unchanged.
				BackgroundRunner.execute(new SaveQueueRunnable(playlistHeaderView, false));
				return;
			}
			case 5: {
				ClearQueueDialogFragment clearQueueDialogFragment = (ClearQueueDialogFragment)this.target;
				int i6 = ClearQueueDialogFragment.DEFAULT_ARG;
				Intrinsics.checkNotNullParameter(clearQueueDialogFragment, "this$0");
				// DataMapper.KIND_11 is the task handed to the background runner; it is scheduled
				// before the activity is finished.
				BackgroundRunner.execute(DataMapper.KIND_11);
				LogEventImpl.logEvent("Queue", "ClearSuccess");
				// getActivity is null once the fragment is detached. Finishing is skipped then,
				// but the clear is still scheduled and the dialog still dismissed.
				Activity activity = clearQueueDialogFragment.getActivity();
				if (activity != null) {
					activity.finish();
				}
				clearQueueDialogFragment.dismiss();
				return;
			}
			case 6: {
				ScanExitDialog scanExitDialog = (ScanExitDialog)this.target;
				int i7 = ScanExitDialog.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(scanExitDialog, "this$0");
				// Finishing the activity comes before dismissing the dialog; when detached, only
				// the dismiss happens.
				Activity activity2 = scanExitDialog.getActivity();
				if (activity2 != null) {
					activity2.finish();
				}
				scanExitDialog.dismiss();
				return;
			}
			default: {
				DebugActivity debugActivity = (DebugActivity)this.target;
				int i8 = DebugActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(debugActivity, "this$0");
				// Opens the retry dialog with an empty path list and no callback.
				DeleteRetryDialog.Launcher.show(debugActivity, new ArrayList(), null);
				return;
			}
		}
	}

	/**
	 * Picks the branch; values outside 0 to 6 fall to the default.
	 */
	public final int actionId;
	/**
	 * Acted on by the chosen branch; its class must fit actionId.
	 */
	public final Object target;
}
