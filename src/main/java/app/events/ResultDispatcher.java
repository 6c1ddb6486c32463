/*
 * Acts as an RxJava Function, an RxJava Consumer and an ActivityResultCallback at once, and each
 * method casts target to whatever its branch needs. Activity results either start a square uCrop
 * edit of a picked image (mode 4) or reload a scan screen's folder lists. Consumed values open an
 * add-to-playlist dialog (mode 5) or feed lyric lines to a view. Applied lists are reshaped by map
 * lookup and ordering (mode 3), by an optional predicate (mode 7) or by a regex. A target of the
 * wrong type for the chosen branch ends in a ClassCastException.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yalantis.ucrop.UCropActivity;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.library.ModelMapper;
import app.library.PathInMapFilter;
import app.library.SongOrderComparator;
import app.library.SongOrderCopier;
import app.permission.PermissionFragment;
import app.playlist.AddToPlaylistFragment;
import app.search3.FilterPredicate;
import audio.DialogHelper;
import compat.ColorResolver;
import logging.BundleUtils;
import lyrics.LyricsFragment;
import viewbinding.FragmentLyricsShowBinding;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/**
 * Shared callback implementation; {@code mode} selects which callback body runs.
 */
public final class ResultDispatcher implements io.reactivex.rxjava3.functions.Function, ActivityResultCallback, io.reactivex.rxjava3.functions.Consumer {
    /**
     * Only 4 (results), 5 (accept), 3 and 7 (apply) have their own cases; every other value runs
     * each method's default branch.
     */
    public final int mode;
    /**
     * Holds a PermissionFragment, ScanMusicActivity, AppCompatActivity, LyricsFragment, Map,
     * Predicate or Pattern, depending on the method and mode.
     */
    public final Object target;

    public ResultDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (this.mode) {
            case 4:
                {
                    PermissionFragment fragment = (PermissionFragment) this.target;
                    Uri uri = (Uri) o;
                    // A null Uri means no image came back, and a null context means the fragment
                    // is not attached; in either case nothing is launched.
                    if (uri != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            ActivityResultLauncher<Intent> cropLauncher = fragment.getActivityResultLauncher();
                            // Crops are written to an artwork subfolder of the app-specific
                            // external Pictures directory, which is created with its parents on
                            // first use.
                            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            File artworkDir = new File(externalFilesDir, "artwork");
                            if (!artworkDir.exists()) {
                                artworkDir.mkdirs();
                            }
                            String absolutePath = artworkDir.getAbsolutePath();
                            // The file name comes from System.currentTimeMillis(), so each crop
                            // gets a fresh .artwork file unless two crops start in the same
                            // millisecond.
                            Uri outputUri = Uri.fromFile(new File(absolutePath, System.currentTimeMillis() + ".artwork"));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                            // A 1:1 aspect ratio with a 640 by 640 cap makes the result a square
                            // of at most 640 pixels per side.
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 640);
                            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 640);
                            // UI options go into a separate Bundle and are then merged into the
                            // same extras by putAll, so UCropActivity sees one flat set of keys.
                            Bundle options = new Bundle();
                            options.putString("com.yalantis.ucrop.CompressionFormatName",
                                    Bitmap.CompressFormat.JPEG.name());
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
                            options.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);
                            options.putInt("com.yalantis.ucrop.ToolbarColor",
                                    ColorResolver.getColor(context, R.color.transparent));
                            options.putInt("com.yalantis.ucrop.StatusBarColor",
                                    ColorResolver.getColor(context, R.color.transparent));
                            options.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable",
                                    R.drawable.ic_menu_checked);
                            options.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",
                                    R.drawable.ic_close);
                            options.putString("com.yalantis.ucrop.UcropToolbarTitleText",
                                    context.getString(R.string.edit_photo));
                            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor",
                                    ColorResolver.getColor(context, R.color.white));
                            options.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 100.0F);
                            bundle.putAll(options);
                            intent.setClass(context, UCropActivity.class);
                            intent.putExtras(bundle);
                            // The crop runs through the fragment's launcher, so its result goes to
                            // the callback that launcher was registered with, not back here.
                            cropLauncher.launch(intent, null);
                        }
                    }
                    return;
                }
            default:
                {
                    ScanMusicActivity activity = (ScanMusicActivity) this.target;
                    ActivityResult result = (ActivityResult) o;
                    // -1 is Activity.RESULT_OK; any other result leaves both folder lists and
                    // foldersChanged untouched.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        // Each list is cleared before it is refilled, so the returned extras
                        // replace the old selection; a missing Intent or extra leaves that list
                        // empty.
                        activity.excludeFolders.clear();
                        ArrayList excludeFolders = activity.excludeFolders;
                        ArrayList<String> excluded;
                        if (data != null) {
                            excluded = data.getStringArrayListExtra("scan_exclude_folders");
                        } else {
                            excluded = null;
                        }
                        excludeFolders.addAll(excluded == null ? new ArrayList() : excluded);
                        activity.includeFolders.clear();
                        ArrayList includeFolders = activity.includeFolders;
                        ArrayList<String> included = null;
                        if (data != null) {
                            included = data.getStringArrayListExtra("scan_include_folders");
                        }
                        includeFolders.addAll(included == null ? new ArrayList() : included);
                        // Set on every OK result, even when the new lists equal the old ones.
                        activity.foldersChanged = true;
                    }
                    return;
                }
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.mode) {
            case 5:
                {
                    FragmentActivity activity = (AppCompatActivity) this.target;
                    List paths = (List) o;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AddToPlaylistFragment fragment = new AddToPlaylistFragment();
                    Bundle bundle = new Bundle();
                    // The path list, the new Bundle, the key "paths" and the fragment are passed
                    // to BundleUtils.putListAndNotify before the dialog is shown.
                    BundleUtils.putListAndNotify(paths, bundle, "paths", fragment, bundle);
                    DialogHelper.show(supportFragmentManager, fragment);
                    return;
                }
            default:
                {
                    LyricsFragment fragment = (LyricsFragment) this.target;
                    List lyrics = (List) o;
                    FragmentLyricsShowBinding binding = fragment.getBinding();
                    binding.lrcText.setLrcData(lyrics);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            case 3:
                {
                    // Keeps the songs that pass PathInMapFilter for this map, converts them with
                    // SONG_MAPPER, then streams the result again for ordering.
                    Map map = (Map) this.target;
                    // peek runs on every element before sorted emits anything, because sorted
                    // buffers the whole stream, so all of SongOrderCopier's changes are in place
                    // when SongOrderComparator compares.
                    return (List) ((List) ((List) o).stream().filter(new PathInMapFilter(map))
                            .map(ModelMapper.SONG_MAPPER).collect(Collectors.toList())).stream().peek(new SongOrderCopier(map))
                            .sorted(SongOrderComparator.INSTANCE).collect(Collectors.toList());
                }
            case 7:
                {
                    Predicate predicate = (Predicate) this.target;
                    List list = (List) o;
                    // A null predicate returns the input list itself, not a copy; otherwise a new
                    // list holds the matching elements in their original order.
                    return predicate != null
                            ? (List) list.stream().filter(predicate).collect(Collectors.toList()) : list;
                }
            default:
                {
                    Pattern pattern = (Pattern) this.target;
                    List list = (List) o;
                    // Other modes filter with a FilterPredicate built from the target Pattern and
                    // the fixed argument 1, keeping input order in a new list.
                    return (List) list.stream().filter(new FilterPredicate(pattern, 1))
                            .collect(Collectors.toList());
                }
        }
    }
}
