/*
 * Static routes to the app's screens. When the caller is MainActivity, a detail page is added as a
 * fragment through showFragment. From any other activity, the same page opens through
 * DetailContainerActivity.launch with a numeric screen code and the item argument. Tag editing and
 * now-playing always start activities.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.playlist.PlaylistDetailFragment;
import app.playlist.SongsFragment;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;

import app.folders.FileExplorerFragment;
import app.folders.HiddenFoldersFragment;

import album.ui.AlbumDetailFragment;
import artist.ui.ArtistDetailFragment;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager;
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity;
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity;
import musicplayer.mp3player.playmusic.ui.main.MainActivity;
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity;

import app.permission.ImagePickerHelper;

import app.util2.AppLogger;

public class Navigator {

    /**
     * Outside MainActivity this route uses screen code 1 with the album id.
     */
    public static void openAlbumDetail(Activity activity, Long albumId) {
        AppLogger.recordLog("专辑详情界面");
        if (activity instanceof MainActivity) {
            showFragment(activity, AlbumDetailFragment.Factory.newInstance(albumId), false);
        } else {
            DetailContainerActivity.launch(activity, 1, albumId);
        }
    }


    /**
     * Outside MainActivity this route uses screen code 2 with the artist id.
     */
    public static void openArtistDetail(Activity activity, long artistId) {
        AppLogger.recordLog("艺术家详情界面");
        if (activity instanceof MainActivity) {
            showFragment(activity, ArtistDetailFragment.Factory.newInstance(artistId), false);
        } else {
            DetailContainerActivity.launch(activity, 2, artistId);
        }
    }

    /**
     * When withPicker is true, a picker opens first and the editor starts only after a Uri is
     * picked, through EditTagsUriCallback. Otherwise the editor starts at once with a null Uri.
     */
    public static void openEditTags(Context context, Parcelable parcelable, boolean withPicker) {
        if (withPicker) {
            new ImagePickerHelper(context, null).launchPicker(new EditTagsUriCallback(context, parcelable));
        } else {
            EditTagsActivity.Starter starter = EditTagsActivity.Starter;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(parcelable, "args");
            starter.start(context, parcelable, null);
        }
    }

    /**
     * Outside MainActivity this route uses screen code 6 with no argument.
     */
    public static void openFileBrowser(Activity activity) {
        AppLogger.recordLog("文件浏览界面");
        if (activity instanceof MainActivity) {
            showFragment(activity, new FileExplorerFragment(), false);
        } else {
            DetailContainerActivity.launch(activity, 6, null);
        }
    }

    /**
     * Adds the fragment over the current one in R.id.fragment_container and hides the current one
     * rather than removing it. The activity must be an AppCompatActivity, or the cast throws
     * before the try block. When isOverwrite is true and the fragment showing has the same class,
     * nothing happens.
     */
    public static void showFragment(Activity activity, Fragment fragment, boolean isOverwrite) {
        FragmentActivity fragmentActivity = (AppCompatActivity) activity;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment current = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        try {
            if (current != null) {
                if (isOverwrite && current.getClass().equals(fragment.getClass())) {
                    return;
                }
                transaction.hide(current);
            }
            transaction.setCustomAnimations(R.anim.default_page_fade_in, R.anim.default_page_fade_out, 0, 0);

            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
            // Putting the transaction on the back stack lets Back remove the new fragment and show
            // the hidden one again.
            transaction.addToBackStack(null);
            transaction.commit();
            // The early return above skips this check, so an interstitial is considered only after
            // a page is actually added.
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show$default(activity, null, null, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Special playlists get PlaylistDetailFragment with the whole PlayList, and others get
     * SongsFragment with only the id. Outside MainActivity, screen code 3 receives the PlayList.
     */
    public static void openPlaylistDetail(Activity activity, PlayList playList) {
        AppLogger.recordLog("播放列表详情界面");
        if (activity instanceof MainActivity) {
            showFragment(activity, playList.isSpecial() ? PlaylistDetailFragment.Factory.newInstance(playList) : SongsFragment.SongsFragmentFactory.newInstance(playList.id),false);
        } else {
            DetailContainerActivity.launch(activity, 3, playList);
        }
    }

    public static void openNowPlaying(Context context) {
        context.startActivity(new Intent(context, NowPlayingActivity.class));
    }


    /**
     * isOverwrite is true, so opening hidden folders while they are already showing adds nothing.
     * Outside MainActivity this route uses screen code 5, and unlike the other routes it logs
     * nothing there.
     */
    public static void openHiddenFolders(Activity activity) {
        if (activity instanceof MainActivity) {
            AppLogger.recordLog("隐藏文件夹详情界面");
            showFragment(activity, new HiddenFoldersFragment(), true);
        } else {
            DetailContainerActivity.launch(activity, 5, null);
        }
    }

}
