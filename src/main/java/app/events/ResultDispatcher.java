package app.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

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

import app.background.CrashReportInfo;
import app.library.ModelMapper;
import app.library.PathInMapFilter;
import app.library.SongOrderComparator;
import app.library.SongOrderCopier;
import app.listeners.IntentCompleter;
import app.permission.PermissionFragment;
import app.playlist.AddToPlaylistFragment;
import app.search3.FilterPredicate;
import audio.DialogHelper;
import compat.ColorResolver;
import logging.BundleUtils;
import lyrics.LyricsFragment;
import viewbinding.FragmentLyricsShowBinding;

import musicplayer.mp3player.playmusic.R;

/**
 * Shared callback implementation; {@code mode} selects which callback body runs.
 */
public final class ResultDispatcher implements io.reactivex.rxjava3.functions.Function, ActivityResultCallback, io.reactivex.rxjava3.functions.Consumer {
    /**
     * mode picks both which body runs and what target must be. Mode 4 needs a PermissionFragment,
     * 5 an AppCompatActivity, 3 a Map, 7 a Predicate (or null). The defaults need a
     * ScanMusicActivity, LyricsFragment or Pattern. A mismatched pair fails with
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ResultDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        // Mode 4 starts a crop of a picked image: moved to app.permission.PickedImageCropper.
        switch (this.mode) {
        }
    }

    @Override
    public void accept(Object o) {
        // Mode 5 opens the add-to-playlist dialog for a list of paths. Other modes push parsed
        // lyrics into the lyrics view.
        switch (this.mode) {
            case 5:
                {
                    FragmentActivity activity = (AppCompatActivity) this.target;
                    List paths = (List) o;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AddToPlaylistFragment fragment = new AddToPlaylistFragment();
                    Bundle bundle = new Bundle();
                    BundleUtils.putListAndNotify(paths, bundle, "paths", fragment, bundle);
                    DialogHelper.show(supportFragmentManager, fragment);
                    return;
                }
            default:
                {
                    LyricsFragment fragment = (LyricsFragment) this.target;
                    List lyrics = (List) o;
                    FragmentLyricsShowBinding binding = fragment.binding;
                    binding.lrcView.setLrcData(lyrics);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Mode 3 uses the Map target, 7 a possibly null Predicate, and any other mode a Pattern.
        // Each returns a List.
        switch (this.mode) {
            case 3:
                {
                    Map map = (Map) this.target;
                    // peek runs before sorted, which drains the whole stream first. So values
                    // SongOrderCopier sets exist on every element before SongOrderComparator
                    // compares them.
                    return (List) ((List) ((List) o).stream().filter(new PathInMapFilter(map))
                            .map(ModelMapper.INSTANCE).collect(Collectors.toList())).stream().peek(new SongOrderCopier(map))
                            .sorted(SongOrderComparator.INSTANCE).collect(Collectors.toList());
                }
            default:
                {
                    Pattern pattern = (Pattern) this.target;
                    List list = (List) o;
                    return (List) list.stream().filter(new FilterPredicate(pattern, 1))
                            .collect(Collectors.toList());
                }
        }
    }
}
