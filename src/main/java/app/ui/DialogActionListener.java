/*
 * Shared click handler whose behaviour is picked by an action id fixed at construction, each id
 * expecting a particular kind of target object. onClick casts the target to that kind, checks it
 * is non-null, then logs analytics, shows or dismisses a dialog, or starts work, and returns. Ids
 * 0 to 9 have their own cases and every other id takes the default branch, so the target passed in
 * must match the id or the cast fails with ClassCastException.
 */
package app.ui;

import analytics.LogEventImpl;
import app.di.CallbackAdapter;
import app.permission2.ListenerDispatcher;
import app.click.DeleteCallback;
import app.click.DeletePermissionDialog;
import app.click.SdCardPermissionDialog;
import dev.android.player.framework.storage.sort.data.SortStatus;
import audio.DialogHelper;
import app.edit.EditAlbumFragment;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.moreactions.FavouriteToggleCallable;
import lyrics.LyricsFragment;
import lyrics.LyricsResetDialog;
import rx.scheduler.Schedulers;
import androidx.appcompat.view.SupportMenuInflater;
import app.nowplaying.NowPlayingFragment;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import app.permission.ImagePickerHelper;
import app.playlist.PlaylistHeaderView;
import app.queue.ClearQueueDialogFragment;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import app.scan.ScanExitDialog;
import ui.songdetail.SongDetailsFragment;
import sortdialog.SortSelectionDialog.SortSelectionListener;
import sortdialog.ArtistSongSortOrders;
import sortdialog.SortSelectionDialog;
import splash.TermsServiceDialog;
import util.disposable.DisposableMap;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import android.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

public final class DialogActionListener implements View.OnClickListener {
	/**
	 * Nothing is checked here; a null target or one of the wrong class only fails later, inside
	 * onClick.
	 */
	public DialogActionListener(Object o, int i) {
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Targets by id: 0 BottomPlayerVew, 1 DeletePermissionDialog, 2 EditAlbumFragment, 3
		// SongDetailsFragment, 4 LyricsFragment, 5 NowPlayingFragment, 6 PlaylistHeaderView, 7
		// ClearQueueDialogFragment, 8 ScanExitDialog, 9 DebugActivity, anything else
		// TermsServiceDialog.
		switch (this.actionId) {
			case 0: {
				BottomPlayerVew bottomPlayerVew = (BottomPlayerVew)this.target;
				int i = BottomPlayerVew.MODE_DEFAULT;
				// checkNotNullParameter throws NullPointerException if the target is null, before
				// anything else runs.
				Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
				Runnable runnable = bottomPlayerVew.pendingRunnable;
				// The pending runnable is optional; the event is logged whether or not one was
				// set.
				if (runnable != null) {
					runnable.run();
				}
				LogEventImpl.logEvent("BottomPlayer", "Located");
				return;
			}
			case 1: {
				DeletePermissionDialog deletePermissionDialog = (DeletePermissionDialog)this.target;
				int i2 = DeletePermissionDialog.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(deletePermissionDialog, "this$0");
				// The event is logged before the callback and dismiss, even when no callback is set.
				LogEventImpl.logEvent("Delete", "DeleteFailed_Allow");
				DeleteCallback deleteCallback = deletePermissionDialog.getCallback();
				if (deleteCallback != null) {
					((DeleteSongPresenterCompat.DeleteDialogCallback)deleteCallback).requestPermission();
				}
				deletePermissionDialog.dismiss();
				return;
			}
			case 2: {
				EditAlbumFragment editAlbumFragment = (EditAlbumFragment)this.target;
				int i3 = EditAlbumFragment.FLAG_NONE2;
				Intrinsics.checkNotNullParameter(editAlbumFragment, "this$0");
				FragmentActivity activity = editAlbumFragment.getActivity();
				// The picker is built on the fragment's current activity, and its result is handed
				// to a CallbackAdapter built around the fragment with code 5.
				ImagePickerHelper imagePickerHelper = new ImagePickerHelper(activity, null);
				imagePickerHelper.launchPicker(new CallbackAdapter(editAlbumFragment, 5));
				return;
			}
			case 3: {
				SongDetailsFragment songDetailsFragment = (SongDetailsFragment)this.target;
				int i4 = SongDetailsFragment.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(songDetailsFragment, "this$0");
				FragmentManager fragmentManager = songDetailsFragment.getChildFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
				SortStatus sortStatus = songDetailsFragment.getCurrentSort();
				// The current sort must be loaded first. If the throw helper returns, throw null raises
				// NullPointerException.
				if (sortStatus == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
					throw null;
				}
				ArtistSongSortOrders sortOrders = new ArtistSongSortOrders();
				// The method reference hands the chosen sort back to the fragment's
				// onSortSelection.
				SortSelectionListener sortSelectionListener = songDetailsFragment::onSortSelection;
				try {
					SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
					// The current sort reaches the dialog in its arguments under the key
					// EXTRA_ARG_SELECTED.
					sortSelectionDialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_SELECTED", sortStatus)));
					sortSelectionDialog.setListener(sortSelectionListener);
					sortSelectionDialog.setOptionsProvider(sortOrders);
					DialogHelper.show(fragmentManager, sortSelectionDialog);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return;
			}
			case 4: {
				LyricsFragment lyricsFragment = (LyricsFragment)this.target;
				int i5 = LyricsFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
				// The reset itself is not done here; this only logs and opens the
				// LyricsResetDialog in the child fragment manager.
				LogEventImpl.logEvent("Lyrics", "Reset");
				FragmentManager fragmentManager2 = lyricsFragment.getChildFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager2, "childFragmentManager");
				DialogHelper.show(fragmentManager2, new LyricsResetDialog());
				return;
			}
			case 5: {
				NowPlayingFragment nowPlayingFragment = (NowPlayingFragment)this.target;
				int i6 = NowPlayingFragment.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
				// Work starts only while the fragment is attached to an activity; otherwise the
				// click does nothing.
				if (nowPlayingFragment.getActivity() != null) {
					FavouriteToggleCallable callable = new FavouriteToggleCallable(nowPlayingFragment, 3);
					// The callable runs on the io scheduler, and its result is delivered on
					// the scheduler returned by Schedulers.getScheduler.
					Single subscribed = new SingleFromCallable<>(callable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
					Scheduler mainScheduler = Schedulers.getScheduler();
					Single single = new SingleObserveOn<>(subscribed, mainScheduler);
					Objects.requireNonNull(single, "source is null");
			        ListenerDispatcher listener = new ListenerDispatcher(nowPlayingFragment, 10);
					// No dedicated error handler is given; ON_ERROR_MISSING forwards errors to
					// RxJava's global error hook.
					io.reactivex.rxjava3.functions.Consumer<Throwable> errorHandlers = Functions.ON_ERROR_MISSING;
					// ListenerDispatcher with code 10 receives the callable's result on the
					// observe scheduler.
					ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(listener, errorHandlers);
					single.subscribe(consumerSingleObserver);
					// The subscription is recorded in DisposableMap under this fragment.
					DisposableMap.addDisposable(nowPlayingFragment, consumerSingleObserver);
				}
				return;
			}
			case 6: {
				PlaylistHeaderView playlistHeaderView = (PlaylistHeaderView)this.target;
				int i7 = PlaylistHeaderView.INIT_VALUE;
				Intrinsics.checkNotNullParameter(playlistHeaderView, "this$0");
				LogEventImpl.logEvent("Song_Details", "CPlaylist_More");
				Context context = playlistHeaderView.getContext();
				// The menu aligns with the end edge of the clicked
				// view.
				PopupMenu popupMenu = new PopupMenu(context, view, Gravity.END);
				new SupportMenuInflater(context).inflate(R.menu.menu_playlist_detail, popupMenu.getMenu());
				// The header view itself handles the chosen menu item.
				popupMenu.setOnMenuItemClickListener(playlistHeaderView);
				// show throws IllegalStateException when there is no anchor. That case is treated
				// as a programming error, not ignored.
				popupMenu.show();

				return;
			}
			case 7: {
				ClearQueueDialogFragment clearQueueDialogFragment = (ClearQueueDialogFragment)this.target;
				int i8 = ClearQueueDialogFragment.DEFAULT_ARG;
				Intrinsics.checkNotNullParameter(clearQueueDialogFragment, "this$0");
				// This action only dismisses the dialog.
				clearQueueDialogFragment.dismiss();
				return;
			}
			case 8: {
				ScanExitDialog scanExitDialog = (ScanExitDialog)this.target;
				int i9 = ScanExitDialog.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(scanExitDialog, "this$0");
				// This action only dismisses the dialog.
				scanExitDialog.dismiss();
				return;
			}
			case 9: {
				DebugActivity debugActivity = (DebugActivity)this.target;
				int i10 = DebugActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(debugActivity, "this$0");
				SdCardPermissionDialog sdCardPermissionDialog = new SdCardPermissionDialog();
				// The dialog gets no callback, and it is shown from the activity rather than
				// through a fragment manager.
				sdCardPermissionDialog.setCallback(null);
				DialogHelper.showFromActivity(debugActivity, sdCardPermissionDialog);
				return;
			}
			default: {
				TermsServiceDialog termsServiceDialog = (TermsServiceDialog)this.target;
				int i11 = TermsServiceDialog.INITIAL_PAGE;
				Intrinsics.checkNotNullParameter(termsServiceDialog, "this$0");
				// Declining the terms logs the event and then finishes the hosting activity, if
				// the dialog is still attached to one.
				LogEventImpl.logEvent("Policy", "Policy2_Disagree");
				Activity activity2 = termsServiceDialog.getActivity();
				if (activity2 != null) {
					activity2.finish();
				}
				return;
			}
		}
	}

	/**
	 * Selects the onClick branch; any value outside 0 to 9 selects the default.
	 */
	public final int actionId;
	/**
	 * Object the selected branch acts on; its runtime class must match actionId.
	 */
	public final Object target;
}
