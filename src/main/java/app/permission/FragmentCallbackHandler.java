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
import app.rx.util.SessionStore;
import app.ui.components.BioAlbumsView;

import artist.ui.ArtistDetailFragment;

import com.google.android.gms.internal.ads.fy;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import dragdrop.DragDropHelper;

import lyrics.LyricsFragment;

import playlistmanager.PlaylistManagerFragment;

import reactive.ReactiveSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import rxutil.RxIOMainCompose;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Callback that dispatches to one of several targets, selected by {@code kind}.
 */
public final class FragmentCallbackHandler
		implements Consumer, Action {
	/**
	 * Only accept branches on kind. The other callbacks always cast target to one fixed type.
	 */
	public final int kind;
	public final Object target;

	public FragmentCallbackHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * kind 6 and any unlisted value fall to default, which expects a QueueFragment target and an
	 * Intent.
	 */
	@Override @SuppressWarnings("unchecked") public void accept(Object object) {
		switch (kind) {
			case 4: { // LyricsFragment — lyrics load error
						LyricsFragment fragment = (LyricsFragment) target;
						Throwable throwable = (Throwable) object;
						fragment.showLoadError(null);
						break;
				}
			case 7: { // PlaylistManagerFragment
						Fragment fragment = (PlaylistManagerFragment) target;
						java.util.List<?> ids = (java.util.List<?>) object;
						Context context = fragment.F();
						MusicServiceBridge.enqueueIds(context, CollectionsKt.toLongArray(ids), 0L, IdType.NA);
						break;
				}
			case 9: { // AddToPlaylistFragment
						AddToPlaylistFragment fragment = (AddToPlaylistFragment) target;
						java.util.List<?> playlists = (java.util.List<?>) object;
						java.util.List<PlayList> list = new ArrayList<>();
						// The create entry always sits first, so real playlists start at position
						// 1.
						list.add(PlayList.CREATE_NEW);
						list.addAll((java.util.List<PlayList>) playlists);
						((AddToPlaylistFragment.PlaylistAdapter) fragment.adapter.getValue()).setItems(list);
						break;
				}
		}
	}

	@Override public void run() {
	}

}
