package app.ui;

import analytics.LogEventImpl;
import app.di.CallbackAdapter;
import computation.ComputationScheduler;
import app.click.DeleteCallback;
import app.click.DeletePermissionDialog;
import app.click.SdCardPermissionDialog;
import dev.android.player.framework.storage.sort.data.SortStatus;
import audio.DialogHelper;
import app.edit.EditAlbumFragment;
import errors.ErrorHandlers;
import app.moreactions.FavouriteToggleCallable;
import app.permission2.ListenerDispatcher;
import lyrics.LyricsFragment;
import lyrics.LyricsResetDialog;
import rx.scheduler.Schedulers;
import menus.CompatMenuInflater;
import app.nowplaying.NowPlayingFragment;
import operators.SingleJust;
import operators.SingleObserveOn;
import app.permission.ImagePickerHelper;
import app.playlist.PlaylistHeaderView;
import app.queue.ClearQueueDialogFragment;
import reactive.Scheduler;
import reactive.Single;
import app.scan.ScanExitDialog;
import ui.songdetail.SongDetailsFragment;
import songdetail.SortSelectionListener;
import sortdialog.ArtistSongSortOrders;
import sortdialog.SortSelectionDialog;
import splash.TermsServiceDialog;
import util.disposable.DisposableMap;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.re0;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

/**
 * Same dispatch pattern as QueueActionListener, with its own id table: target must match the
 * branch chosen by actionId, or the cast throws ClassCastException.
 */
public final class DialogActionListener implements View.OnClickListener {
	/**
	 * o must match i: 0 BottomPlayerVew, 1 DeletePermissionDialog, 2 EditAlbumFragment, 3
	 * SongDetailsFragment, 4 LyricsFragment, 5 NowPlayingFragment, 6 PlaylistHeaderView, 7
	 * ClearQueueDialogFragment, 8 ScanExitDialog, 9 DebugActivity, and any other value
	 * TermsServiceDialog.
	 */
	public DialogActionListener(Object o, int i) {
		this.actionId = i;
		this.target = o;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.actionId) {
			case 0: {
				BottomPlayerVew bottomPlayerVew = (BottomPlayerVew)this.target;
				int i = BottomPlayerVew.MODE_DEFAULT;
				gy.h(bottomPlayerVew, "this$0");
				Runnable runnable = bottomPlayerVew.pendingRunnable;
				// A missing pending action is allowed; the event is logged either way.
				if (runnable != null) {
					runnable.run();
				}
				LogEventImpl.logEvent("BottomPlayer", "Located");
				return;
			}
			case 1: {
				DeletePermissionDialog deletePermissionDialog = (DeletePermissionDialog)this.target;
				int i2 = DeletePermissionDialog.REQUEST_CODE;
				gy.h(deletePermissionDialog, "this$0");
				// The event is logged before the callback and i1, even when no callback is set.
				LogEventImpl.logEvent("Delete", "DeleteFailed_Allow");
				DeleteCallback deleteCallback = deletePermissionDialog.callback;
				if (deleteCallback != null) {
					((DeleteSongPresenterCompat.DeleteDialogCallback)deleteCallback).requestPermission();
				}
				deletePermissionDialog.i1();
				return;
			}
			case 2: {
				EditAlbumFragment editAlbumFragment = (EditAlbumFragment)this.target;
				int i3 = EditAlbumFragment.FLAG_NONE2;
				gy.h(editAlbumFragment, "this$0");
				// getActivity may be null and is passed on without a check.
				FragmentActivity activity = editAlbumFragment.getActivity();
				ImagePickerHelper imagePickerHelper = new ImagePickerHelper(activity, null);
				imagePickerHelper.launchPicker(new CallbackAdapter(editAlbumFragment, 5));
				return;
			}
			case 3: {
				SongDetailsFragment songDetailsFragment = (SongDetailsFragment)this.target;
				int i4 = SongDetailsFragment.DEFAULT_INT;
				gy.h(songDetailsFragment, "this$0");
				FragmentManager fragmentManager = songDetailsFragment.getChildFragmentManager();
				gy.f(fragmentManager, "childFragmentManager");
				SortStatus sortStatus = songDetailsFragment.currentSort;
				// The current sort must be loaded first. If gy.r returns, throw null raises
				// NullPointerException.
				if (sortStatus == null) {
					gy.r("mCurrentSort");
					throw null;
				}
				ArtistSongSortOrders sortOrders = new ArtistSongSortOrders();
				SortSelectionListener sortSelectionListener = new SortSelectionListener(songDetailsFragment);
				// Failures while building or showing the dialog are only printed, so the click
				// then has no visible effect.
				try {
					SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
					sortSelectionDialog.setArguments(re0.c(new Pair<>("EXTRA_ARG_SELECTED", sortStatus)));
					sortSelectionDialog.listener = sortSelectionListener;
					sortSelectionDialog.sortOrders = sortOrders;
					DialogHelper.show(fragmentManager, sortSelectionDialog);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return;
			}
			case 4: {
				LyricsFragment lyricsFragment = (LyricsFragment)this.target;
				int i5 = LyricsFragment.DEFAULT_INDEX;
				gy.h(lyricsFragment, "this$0");
				LogEventImpl.logEvent("Lyrics", "Reset");
				FragmentManager fragmentManager2 = lyricsFragment.getChildFragmentManager();
				gy.f(fragmentManager2, "childFragmentManager");
				DialogHelper.show(fragmentManager2, new LyricsResetDialog());
				return;
			}
			case 5: {
				NowPlayingFragment nowPlayingFragment = (NowPlayingFragment)this.target;
				int i6 = NowPlayingFragment.REQUEST_CODE;
				gy.h(nowPlayingFragment, "this$0");
				// Nothing is started once the fragment has no activity.
				if (nowPlayingFragment.getActivity() != null) {
					FavouriteToggleCallable callable = new FavouriteToggleCallable(nowPlayingFragment, 3);
					// The callable runs on ComputationScheduler, and its result is delivered on
					// the scheduler returned by Schedulers.getScheduler.
					Single subscribed = new SingleJust<>(callable).subscribeOn(ComputationScheduler.INSTANCE);
					Scheduler mainScheduler = Schedulers.getScheduler();
					Single single = new SingleObserveOn<>(subscribed, mainScheduler);
					Objects.requireNonNull(single, "source is null");
			        ListenerDispatcher listener = new ListenerDispatcher(nowPlayingFragment, 10);
					ErrorHandlers errorHandlers = ErrorHandlers.ERROR_CONSUMER;
					ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(listener, errorHandlers);
					single.subscribe(consumerSingleObserver);
					// The observer is stored in DisposableMap under this fragment, so the
					// subscription stays reachable through it.
					DisposableMap.addDisposable(nowPlayingFragment, consumerSingleObserver);
				}
				return;
			}
			case 6: {
				PlaylistHeaderView playlistHeaderView = (PlaylistHeaderView)this.target;
				int i7 = PlaylistHeaderView.INIT_VALUE;
				gy.h(playlistHeaderView, "this$0");
				LogEventImpl.logEvent("Song_Details", "CPlaylist_More");
				Context context = playlistHeaderView.getContext();
				// 8388613 is Gravity.END, so the menu aligns with the end edge of the clicked
				// view.
				PopupMenu popupMenu = new PopupMenu(context, view, 8388613);
				new CompatMenuInflater(context).inflate(R.menu.menu_playlist_detail, popupMenu.mMenu);
				// Item clicks from this menu go to the header view.
				popupMenu.mMenuItemClickListener = playlistHeaderView;
				// tryShow returns false when there is no anchor. That case is treated as a
				// programming error, not ignored.
				if (!popupMenu.mPopup.tryShow()) {
					throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
				}

				return;
			}
			case 7: {
				ClearQueueDialogFragment clearQueueDialogFragment = (ClearQueueDialogFragment)this.target;
				int i8 = ClearQueueDialogFragment.DEFAULT_ARG;
				gy.h(clearQueueDialogFragment, "this$0");
				clearQueueDialogFragment.i1();
				return;
			}
			case 8: {
				ScanExitDialog scanExitDialog = (ScanExitDialog)this.target;
				int i9 = ScanExitDialog.DEFAULT_INT;
				gy.h(scanExitDialog, "this$0");
				scanExitDialog.i1();
				return;
			}
			case 9: {
				DebugActivity debugActivity = (DebugActivity)this.target;
				int i10 = DebugActivity.REQUEST_CODE;
				gy.h(debugActivity, "this$0");
				SdCardPermissionDialog sdCardPermissionDialog = new SdCardPermissionDialog();
				// The dialog is opened with no callback, so nothing is told its result.
				sdCardPermissionDialog.callback = null;
				DialogHelper.showFromActivity(debugActivity, sdCardPermissionDialog);
				return;
			}
			default: {
				// Every actionId outside 0 to 9, including negatives, ends up here.
				TermsServiceDialog termsServiceDialog = (TermsServiceDialog)this.target;
				int i11 = TermsServiceDialog.INITIAL_PAGE;
				gy.h(termsServiceDialog, "this$0");
				LogEventImpl.logEvent("Policy", "Policy2_Disagree");
				// Declining the terms closes the host activity when there is one.
				Activity activity2 = termsServiceDialog.getActivity();
				if (activity2 != null) {
					activity2.finish();
				}
				return;
			}
		}
	}

	public final int actionId;
	public final Object target;
}
