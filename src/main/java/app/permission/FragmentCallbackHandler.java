/*
 * Adapts one object to several callback interfaces used by different screens. onActivityResult
 * handles crop results for a PermissionFragment, and accept() routes RxJava emissions to a screen
 * chosen by kind. onItemMoved reorders a playlist and persists the change, and run() enqueues a
 * genre selection. Each instance holds one target and one kind, both fixed at construction. The
 * caller must pair them so that the target's runtime type matches the branch that casts it; a
 * mismatch fails with ClassCastException.
 */
package app.permission;

import album.ui.AlbumDetailFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.artist.ArtistSearchFragment;
import app.genres.GenresFragment;
import app.image.ImageLoader;
import app.moreactions.DatabaseCallable;
import app.velvetec.AppUtils;
import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistDetailFragment;
import app.queue.QueueFragment;
import app.ui.components.BioAlbumsView;

import artist.ui.ArtistDetailFragment;

import android.text.format.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import dragsort.DragSortHelper;

import lyrics.LyricsFragment;

import playlistmanager.PlaylistManagerFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import app.rx.util.RxIOMainCompose;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Callback that dispatches to one of several targets, selected by {@code kind}.
 */
public final class FragmentCallbackHandler
		implements ActivityResultCallback, Consumer, Action, DragSortHelper.OnItemMovedListener {
	/**
	 * Selects the accept() branch; values without a case, including 6, fall through to the
	 * QueueFragment default.
	 */
	public final int kind;
	public final Object target;

	/**
	 * Nothing is checked here, so a wrong target or kind only fails when a callback fires.
	 */
	public FragmentCallbackHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Only used when target is a PermissionFragment; a result with no data Intent, such as a
	 * dismissed picker, is ignored entirely.
	 */
	@Override public void onActivityResult(Object o) {
		PermissionFragment fragment = ((PermissionFragment) target);
		ActivityResult result = (ActivityResult) o;
		Intent data = result.getData();
		if (data != null) {
			if (result.getResultCode() == android.app.Activity.RESULT_OK) {
				// The listener is set by ImagePickerHelper.launchPicker before launch; if it is
				// null, the URI is dropped.
				ImagePickerCallback callback = fragment.listener;
				if (callback != null) {
					Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
					callback.onUriPicked(uri);
				}
			} else {
				// A non-OK result with data is treated as a crop failure, and the error is only
				// logged.
				Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
				if (cropError != null) {
					cropError.printStackTrace();
				}
			}
		}
	}


	@Override @SuppressWarnings("unchecked") public void accept(Object object) {
		switch (kind) {
			case 1: { // AlbumMoreDialog
						Album album = (Album) target;
						java.util.List<?> ids = (java.util.List<?>) object;
						// Starts playback at index 0 of the emitted ids, tagged with the album id
						// so the queue is recorded as coming from that album.
						MusicServiceBridge.openQueue(CollectionsKt.toLongArray((java.util.Collection<Long>) ids), 0, album.id, IdType.Album, false);
						break;
				}
			case 2: { // AlbumDetailFragment
						AlbumDetailFragment fragment = (AlbumDetailFragment) target;
						java.util.List<?> songs = (java.util.List<?>) object;
						fragment.updateSongs((java.util.List<Song>) songs, true);
						break;
				}
			case 3: { // ArtistDetailFragment
						ArtistDetailFragment fragment = (ArtistDetailFragment) target;
						java.util.List artistAlbums = (java.util.List) object;
						BioAlbumsView header = fragment.headerView;
						// The header view may not exist yet, so the albums are dropped in that
						// case.
						if (header != null) header.setData(artistAlbums);
						break;
				}
			case 4: { // LyricsFragment — lyrics load error
						LyricsFragment fragment = (LyricsFragment) target;
						Throwable throwable = (Throwable) object;
						// The emitted Throwable is not passed on; the failure view gets null.
						fragment.showLoadFailed(null);
						break;
				}
			case 5: { // ArtistSearchFragment
						ArtistSearchFragment fragment = (ArtistSearchFragment) target;
						java.util.List results = (java.util.List) object;
						fragment.getViewModel().setItems(results);
						// The empty state is derived from the same list just pushed to the view
						// model.
						fragment.updateEmptyState(results);
						break;
				}
			case 7: { // PlaylistManagerFragment — enqueue the selected songs
						PlaylistManagerFragment fragment = (PlaylistManagerFragment) target;
						java.util.List<?> ids = (java.util.List<?>) object;
						MusicServiceBridge.enqueueIds(fragment.requireContext(), CollectionsKt.toLongArray((java.util.Collection<Long>) ids), 0L, IdType.NA);
						break;
				}
			case 8: { // NowPlayingFragment — song changed
						NowPlayingFragment fragment = (NowPlayingFragment) target;
						Song track = (Song) object;

						// The song is stored before the null check, so a null emission clears the
						// fragment's current song.
						fragment.song = track;

						if (track != null) {
							String title = track.title;
							String artist = track.artistName;

							fragment.binding.songTitle.setText(title);
							fragment.binding.songArtist.setText(artist);
							Song currentSong = fragment.song;

							// Load album art using ImageLoader
							ShapeableImageView albumArt = fragment.binding.albumArt;
							ImageLoader.load(albumArt, currentSong, 2);
						}

						// Runs for null too, so the play button reflects the cleared state before
						// the early exit.
						fragment.updatePlayButton();
						if (track == null) {
							break;
						}

						// Set duration
						long duration = track.duration;
						// Duration is in milliseconds and is cast to int for the progress bar's
						// max.
						fragment.binding.progress.setMax((int) duration);

						// formatElapsedTime takes seconds, so 185000 ms becomes 185 before
						// formatting.
						fragment.binding.duration.setText(DateUtils.formatElapsedTime(duration / 1000));
						fragment.updateProgress(MusicServiceBridge.getPositionMillis());

						fragment.loadCurrentState();
						break;
				}
			case 9: { // AddToPlaylistFragment
						AddToPlaylistFragment fragment = (AddToPlaylistFragment) target;
						java.util.List<?> playlists = (java.util.List<?>) object;
						java.util.List<PlayList> list = new ArrayList<>();
						// The create-new entry is inserted first so it always sits at position 0,
						// ahead of the loaded playlists.
						list.add(PlayList.CREATE_NEW);
						list.addAll((java.util.List<PlayList>) playlists);
						fragment.getAdapter().setData(list);
						break;
				}
			default: { // QueueFragment queue change observer
						QueueFragment fragment = (QueueFragment) target;
						Intent intent = (Intent) object;
						String action = intent.getAction();
						// Only queue-changed and meta-changed broadcasts reload the queue; any
						// other action is ignored.
						if (Intrinsics.areEqual(action, "musicplayer.mp3player.playmusic.queuechanged")
								|| Intrinsics.areEqual(action, "musicplayer.mp3player.playmusic.metachanged")) {
							fragment.loadQueue(false);
						}
						break;
				}
		}
	}

	@Override public void onItemMoved(int fromPosition, int toPosition) {

		PlaylistDetailFragment fragment = (PlaylistDetailFragment) target;

		// Drag positions count header rows, while the view model's list does not; with 1 header, a
		// move from 3 to 5 becomes 2 to 4.
		int numHeaders = fragment.getSongViewModel().getHeaderCount();
		int adjustedFrom = fromPosition - numHeaders;
		int adjustedTo = toPosition - numHeaders;
		app.playlist.PlaylistDetailAliasesKt.moveItem(fragment.getSongViewModel(), adjustedFrom, adjustedTo);

		// The in-memory move comes first; a DatabaseCallable of kind 3 is then wrapped in an
		// Observable and subscribed without handlers. Its disposable goes to
		// AppUtils.bindToFragment with this fragment.
		DatabaseCallable action = new DatabaseCallable(fragment, 3);
		Observable<Object> transformed = new ObservableFromCallable<>(action).compose(new RxIOMainCompose<>());

		AppUtils.bindToFragment(transformed.subscribe(), fragment);
	}

	@Override public void run() {
		GenresFragment fragment = (GenresFragment) target;

		Context context = fragment.getContext();
		// A detached fragment has no context, so the enqueue is skipped.
		if (context == null) {
			return;
		}

		MusicServiceBridge.enqueueIds(context, CollectionsKt.toLongArray(fragment.getSelectedIds()), 0L, IdType.NA);
	}

}
