package app.ui;

import analytics.LogEventImpl;
import artist.ui.ArtistDetailFragment;
import app.click.DeleteCallback;
import app.click.SearchFragment;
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

/**
 * One listener class serves several screens. actionId picks the branch, and target must have that
 * branch's type, or the cast throws ClassCastException.
 */
public final class QueueActionListener implements View.OnClickListener {
	/**
	 * o must match i: 0 BottomPlayerVew, 1 SearchFragment, 2 ArtistDetailFragment, 3
	 * NowPlayingFragment, 4 PlaylistHeaderView, 5 ClearQueueDialogFragment, 6 ScanExitDialog, and
	 * any other value DebugActivity.
	 */
	public QueueActionListener(Object o, int i) {
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.actionId) {
			case 1: {
				SearchFragment searchFragment = (SearchFragment)this.target;
				int i2 = SearchFragment.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(searchFragment, "this$0");
				DeleteCallback deleteCallback = searchFragment.callback;
				// The callback is optional. The event is logged and i1 is called whether or not it
				// is set.
				if (deleteCallback != null) {
				    ((DeleteSongPresenterCompat.DeleteDialogCallback)deleteCallback).onFinished();
				}

				LogEventImpl.logEvent("Delete", "PartFailed_OK");
				searchFragment.dismiss();
				return;
			}
			case 4: {
				PlaylistHeaderView playlistHeaderView = (PlaylistHeaderView)this.target;
				int i5 = PlaylistHeaderView.INIT_VALUE;
				Intrinsics.checkNotNullParameter(playlistHeaderView, "this$0");
				LogEventImpl.logEvent("Song_Details", "Play");
				BackgroundRunner.execute(new SaveQueueRunnable(playlistHeaderView, false));
				return;
			}
			default: {
				// Every actionId outside 0 to 6, including negatives, ends up here.
				DebugActivity debugActivity = (DebugActivity)this.target;
				int i8 = DebugActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(debugActivity, "this$0");
				SearchFragment.SearchLauncher.start(debugActivity, new ArrayList(), null);
				return;
			}
		}
	}

	public final int actionId;
	public final Object target;
}
