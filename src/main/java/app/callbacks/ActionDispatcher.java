package app.callbacks;

import app.nowplaying.NowPlayingFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.k_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;
import androidx.preference.Preference;

import ads.AdStatus;

import album.ui.AlbumHeaderView;

import app.util2.AppLogger;

import logging.BundleUtils;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.ads.cb0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.encoders.EncodingException;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.PlayList;

import app.edit.EditAlbumFragment;

import app.home.ForYouFragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.image.ImageLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonRequestEncoder;

import kotlin.Pair;

import logging.TransportLog;

import logs.LogResponse;
import logs.ResponseReader;

import lyrics.LyricsFragment;

import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistHeaderView;

import scheduling.SyncJob;

import app.ui.settings.SettingsFragment;

import tasks.TaskQueue;

// Serves several callbacks; kind selects which one runs.
public final class ActionDispatcher implements AdStatus.Listener, Consumer, Function, Preference.OnPreferenceClickListener {
    /**
     * kind picks the branch of accept() and apply() that runs, and each branch casts target to its
     * own type. A kind paired with the wrong kind of target fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Boxes the flag and hands it to the wrapped one-argument function.
     */
    @Override // AdStatus.Listener
    public void onValue(boolean value) {
        Function1 oneArgFunction = (Function1) target;
        Intrinsics.checkNotNullParameter(oneArgFunction, "$tmp0");
        oneArgFunction.invoke(Boolean.valueOf(value));
    }

    public void accept(Object obj) {
        boolean success;
        switch (kind) {
            case 3:
                k_2 activity = (k_2) target;
                int artistDefault = app.moreactions.ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue((List) obj, "paths");
                // The paths go into the fragment's arguments under "paths" before the dialog is
                // shown.
                AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
                Bundle bundle = new Bundle();
                BundleUtils.putListAndNotify((List) obj, bundle, "paths", addToPlaylistFragment, bundle);
                audio.DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
                return;
            case 7:
                LyricsFragment lyricsFragment = (LyricsFragment) target;
                Throwable error = (Throwable) obj;
                int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                lyricsFragment.isLoadingLyrics = true;
                lyricsFragment.showLoadError(null);
                // String.valueOf turns a null message into "null" instead of failing.
                Log.d("LyricsShowFragment", String.valueOf(error.getMessage()));
                return;
            case 8:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Long position = (Long) obj;
                int nowPlayingState = NowPlayingFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(position, "pos");
                nowPlayingFragment.updateProgress(position);
                return;
        }
    }

    @Override
    public Object apply(Object obj) throws IOException {
        switch (kind) {
            default:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List songs = (List) obj;
                int i = ForYouFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                // Pairs the fragment's favoriteKey with the song list, unchanged.
                return new Pair(forYouFragment.favoriteKey, songs);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int i = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        settingsFragment.F();
        return true;
    }
}
