/*
 * Adapts one object to several callback interfaces so that an owner object, stored in target, can
 * receive ad status changes, RxJava values, mapping calls and preference clicks. The integer kind
 * picks the branch inside accept, while onValue, apply and onPreferenceClick ignore kind and each
 * cast target to one fixed type. A caller must pair each kind with a target of the type that
 * branch casts to, or the cast throws ClassCastException when the callback fires. Both fields are
 * final and are set once in the constructor.
 */
package app.callbacks;

import app.nowplaying.NowPlayingFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import ads.AdStatus;

import album.ui.AlbumHeaderView;

import app.util2.AppLogger;

import logging.BundleUtils;

import kotlin.jvm.functions.Function1;

import viewbinding.AlbumEditBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.PlayList;

import app.edit.EditAlbumFragment;

import app.home.ForYouFragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.image.ImageLoader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;


import kotlin.Pair;



import lyrics.LyricsFragment;

import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistHeaderView;
import app.playlist.RenamePlaylistFragment;


import app.ui.settings.SettingsFragment;


// Serves several callbacks; kind selects which one runs.
public final class ActionDispatcher implements AdStatus.Listener, Consumer, Function, Preference.OnPreferenceClickListener {
    /**
     * Branch selector read only by accept; values 3, 4, 6, 7, 8 and 9 have their own cases, and
     * any other value falls to the playlist-rename result branch.
     */
    public final int kind;
    /**
     * Object the callback acts on; its expected type depends on which method is called and, for
     * accept, on kind.
     */
    public final Object target;

    public ActionDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // AdStatus.Listener
    public void onValue(boolean value) {
        // Here target must be a Kotlin Function1; the boolean is boxed and passed on, and whatever
        // the function returns is dropped.
        Function1 oneArgFunction = (Function1) target;
        Intrinsics.checkNotNullParameter(oneArgFunction, "$tmp0");
        oneArgFunction.invoke(Boolean.valueOf(value));
    }

    /**
     * The type of obj depends on kind: a list of paths, an Album, a list, a Throwable, a Long
     * position, a PlayList, or an Integer rename result.
     */
    public void accept(Object obj) {
        boolean success;
        switch (kind) {
            case 3:
                AppCompatActivity activity = (AppCompatActivity) target;
                int artistDefault = app.moreactions.ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue((List) obj, "paths");
                // Builds an add-to-playlist dialog whose argument bundle carries the paths list
                // under the key paths, then shows it on the activity's fragment manager.
                AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
                Bundle bundle = new Bundle();
                BundleUtils.putListAndNotify((List) obj, bundle, "paths", addToPlaylistFragment, bundle);
                audio.DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
                return;
            case 4:
                EditAlbumFragment editAlbumFragment = (EditAlbumFragment) target;
                Album album = (Album) obj;
                int flag = EditAlbumFragment.FLAG_NONE2;
                Objects.requireNonNull(editAlbumFragment);
                // Both album fields are set from album.newInstance before the text fields are
                // filled from the album's name and artist name.
                editAlbumFragment.originalAlbum = album.newInstance();
                editAlbumFragment.editedAlbum = album.newInstance();
                AlbumEditBinding binding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.album.setText(album.name);
                AlbumEditBinding artistBinding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(artistBinding);
                artistBinding.artist.setText(album.artistName);
                // A cover already held by the fragment wins and ends the branch; the album's own
                // artwork is loaded into the cover view only when there is none.
                if (editAlbumFragment.getAlbumCover() != null) {
                    editAlbumFragment.updateCover(editAlbumFragment.getAlbumCover());
                    return;
                }
                AlbumEditBinding coverBinding = editAlbumFragment.binding;
                Intrinsics.checkNotNull(coverBinding);
                ShapeableImageView shapeableImageView = coverBinding.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                ImageLoader.load(shapeableImageView, album, 2);
                return;
            case 6:
                AlbumHeaderView.onAlbumsLoaded((AlbumHeaderView) target, (List) obj);
                return;
            case 7:
                LyricsFragment lyricsFragment = (LyricsFragment) target;
                Throwable error = (Throwable) obj;
                int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                // Marks lyrics as loading and shows the failure state with no message; the error
                // text goes only to the debug log.
                lyricsFragment.setLoadingLyrics(true);
                lyricsFragment.showLoadFailed(null);
                Log.d("LyricsShowFragment", String.valueOf(error.getMessage()));
                return;
            case 8:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Long position = (Long) obj;
                int nowPlayingState = NowPlayingFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(position, "pos");
                // Forwards each emitted playback position to the now-playing progress display.
                nowPlayingFragment.updateProgress(position);
                return;
            case 9:
                app.playlist.SongsFragment songsFragment = (app.playlist.SongsFragment) target;
                PlayList playList = (PlayList) obj;
                // The playlist is stored before the adapter reads songsFragment.playList, so the
                // adapter receives the new list rather than the old one.
                songsFragment.playList = playList;
                String name = playList.name;
                Intrinsics.checkNotNullExpressionValue(name, "playList.name");
                songsFragment.setTitleText(name);
                PlaylistHeaderView playlistHeaderView = songsFragment.headerView;
                // The header view may not exist yet; it is updated only when present.
                if (playlistHeaderView != null) {
                    playlistHeaderView.setData(playList);
                }
                songsFragment.getSongsAdapter().setSource(songsFragment.playList);
                // Loads the playlist cover as a bitmap with Glide, tied to the fragment's
                // lifecycle, into a target created with sizes -1 and -1.
                com.bumptech.glide.Glide.with(songsFragment).asBitmap().load(playList).apply(ImageLoader.getRequestOptions(playList)).into(songsFragment.createCoverTarget(-1, -1));
                return;
            default:
                Context context = (FragmentActivity) target;
                Integer result = (Integer) obj;
                int noFlags = RenamePlaylistFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(context, "$activity");
                // The rename event is logged before the result is examined, so failures are
                // recorded too.
                AppLogger.logEvent("More_Playlist", "CPlaylist_Rename_Success");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // A positive result counts as success and zero or a negative value as failure; for
                // example 1 shows rename_success and 0 shows rename_failed.
                if (result.intValue() <= 0) {
                    success = false;
                } else {
                    success = true;
                }
                ToastCompat.f(context, success, context.getResources().getText(result.intValue() > 0 ? musicplayer.mp3player.playmusic.R.string.rename_success : musicplayer.mp3player.playmusic.R.string.rename_failed)).i();
                return;
        }
    }

    /**
     * Ignores kind: every call treats target as a ForYouFragment and pairs the fragment's
     * favoriteKey with the incoming song list unchanged.
     */
    @Override
    public Object apply(Object obj) throws IOException {
        switch (kind) {
            default:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List songs = (List) obj;
                int i = ForYouFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                return new Pair(forYouFragment.favoriteKey, songs);
        }
    }

    @Override // Preference.d_2
    public boolean onPreferenceClick(Preference preference) {
        // Treats target as a SettingsFragment; requireContext throws if the fragment is not
        // attached, and returning true marks the click as handled.
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int i = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        settingsFragment.requireContext();
        return true;
    }
}
