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

import callback.OneArgFunction;

import com.google.android.gms.internal.ads.cb0;
import com.google.android.gms.internal.ads.gy;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.encoders.EncodingException;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.PlayList;

import app.edit.EditAlbumFragment;

import app.home.ForYouFragment;

import functions.Consumer2;
import functions.Consumer3;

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
import app.playlist.RenamePlaylistFragment;

import scheduling.SyncJob;

import app.ui.settings.SettingsFragment;

import tasks.TaskQueue;

// Serves several callbacks; kind selects which one runs.
public final class ActionDispatcher implements TaskQueue.Task, AdStatus.Listener, Consumer2, Consumer3, Preference.d_2 {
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
        OneArgFunction oneArgFunction = (OneArgFunction) target;
        gy.h(oneArgFunction, "$tmp0");
        oneArgFunction.invoke(Boolean.valueOf(value));
    }

    public void accept(Object obj) {
        boolean success;
        switch (kind) {
            case 3:
                k_2 activity = (k_2) target;
                int artistDefault = app.moreactions.ArtistMoreDialog.defaultValue;
                gy.h(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                gy.f(supportFragmentManager, "activity.supportFragmentManager");
                gy.f((List) obj, "paths");
                // The paths go into the fragment's arguments under "paths" before the dialog is
                // shown.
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
                // The original and edited fields each get their own newInstance() result rather
                // than sharing one reference.
                editAlbumFragment.originalAlbum = album.newInstance();
                editAlbumFragment.editedAlbum = album.newInstance();
                cb0 binding = editAlbumFragment.binding;
                gy.e(binding);
                ((EditText) binding.A).setText(album.name);
                cb0 artistBinding = editAlbumFragment.binding;
                gy.e(artistBinding);
                ((EditText) artistBinding.B).setText(album.artistName);
                // A cover already chosen in albumCover takes precedence, so the album's stored
                // cover is loaded only when none is set.
                if (editAlbumFragment.albumCover.getValue() != null) {
                    editAlbumFragment.updateCover((String) editAlbumFragment.albumCover.getValue());
                    return;
                }
                cb0 coverBinding = editAlbumFragment.binding;
                gy.e(coverBinding);
                ShapeableImageView shapeableImageView = (ShapeableImageView) coverBinding.C;
                gy.f(shapeableImageView, "binding.cover");
                ImageLoader.loadCover(shapeableImageView, album, 2);
                return;
            case 6:
                AlbumHeaderView.bindAlbums((AlbumHeaderView) target, (List) obj);
                return;
            case 7:
                LyricsFragment lyricsFragment = (LyricsFragment) target;
                Throwable error = (Throwable) obj;
                int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                gy.h(lyricsFragment, "this$0");
                lyricsFragment.isLoadingLyrics = true;
                lyricsFragment.showLoadError(null);
                // String.valueOf turns a null message into "null" instead of failing.
                Log.d("LyricsShowFragment", String.valueOf(error.getMessage()));
                return;
            case 8:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Long position = (Long) obj;
                int nowPlayingState = NowPlayingFragment.DEFAULT_STATE;
                gy.h(nowPlayingFragment, "this$0");
                gy.f(position, "pos");
                nowPlayingFragment.updateProgress(position);
                return;
            case 9:
                app.playlist.SongsFragment songsFragment = (app.playlist.SongsFragment) target;
                PlayList playList = (PlayList) obj;
                songsFragment.playList = playList;
                String name = playList.name;
                gy.f(name, "playList.name");
                songsFragment.updateTitle(name);
                PlaylistHeaderView playlistHeaderView = songsFragment.headerView;
                // The header view may not exist yet. The playlist is still stored and given to the
                // adapter either way.
                if (playlistHeaderView != null) {
                    playlistHeaderView.setData(playList);
                }
                songsFragment.getSongsAdapter().setPlayList(songsFragment.playList);
                com.bumptech.glide.c_2.e(songsFragment).c().L(playList).G_2(ImageLoader.getRequestOptions(playList)).J(app.ui.detail.DetailFragment.createCoverTarget(songsFragment, 0, 0, 3, null));
                return;
            default:
                Context context = (o_2) target;
                Integer result = (Integer) obj;
                int noFlags = RenamePlaylistFragment.NO_FLAGS;
                gy.h(context, "$activity");
                AppLogger.logEvent("More_Playlist", "CPlaylist_Rename_Success");
                gy.f(result, "result");
                // A result above zero means success. Zero or a negative value is a failure, and
                // the same test picks the toast text, so flag and message always agree.
                if (result.intValue() <= 0) {
                    success = false;
                } else {
                    success = true;
                }
                ToastCompat.f(context, success, context.getResources().getText(result.intValue() > 0 ? musicplayer.mp3player.playmusic.R.string.rename_success : musicplayer.mp3player.playmusic.R.string.rename_failed)).i();
                return;
        }
    }

    @Override
    public Object apply(Object obj) throws IOException {
        switch (kind) {
            case 0:
                UploadBackend backend = (UploadBackend) this.target;
                UploadBackend.Request request = (UploadBackend.Request) obj;
                Objects.requireNonNull(backend);
                TransportLog.info("CctTransportBackend", "Making request to: %s", request.url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30 s, while the read timeout comes from the
                // backend.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here. A 301, 302 or 307 comes back to the caller with
                // its Location URL instead.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String str = request.apiKey;
                // The API key header is sent only when the request has a key.
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                }
                // The streams are closed when this block ends, which writes the gzip trailer. That
                // has to happen before getResponseCode() sends the request and waits for the
                // reply.
                try (OutputStream outputStream = httpURLConnection.getOutputStream();
                     GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    ((JsonRequestEncoder) backend.encoder).encode(request.body, bufferedWriter);
                } catch (ConnectException | UnknownHostException e) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                    return new UploadBackend.Response(500, null, 0L);
                } catch (EncodingException | IOException e2) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                    return new UploadBackend.Response(400, null, 0L);
                }
                int responseCode = httpURLConnection.getResponseCode();
                TransportLog.info("CctTransportBackend", "Status Code: %d", responseCode);
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                // Only these three codes count as redirects. Any other code except 200 falls to
                // the next branch.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new UploadBackend.Response(responseCode, new URL(headerField), 0L);
                } else if (responseCode != 200) {
                    return new UploadBackend.Response(responseCode, null, 0L);
                } else {
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The waitMillis parsed from the body goes back in the Response.
                        return new UploadBackend.Response(responseCode, null, ((LogResponse) ResponseReader.read(new BufferedReader(new InputStreamReader(responseStream)))).waitMillis);
                    }
                }
            default:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List songs = (List) obj;
                int i = ForYouFragment.DEFAULT_POSITION;
                gy.h(forYouFragment, "this$0");
                // Pairs the fragment's favoriteKey with the song list, unchanged.
                return new Pair(forYouFragment.favoriteKey, songs);
        }
    }

    @Override // Preference.d_2
    public boolean c(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int i = SettingsFragment.INITIAL_POSITION;
        gy.h(settingsFragment, "this$0");
        settingsFragment.F();
        return true;
    }

    @Override // TaskQueue.Task
    public Object cancel() {
        ((SyncJob) this.target).store.clear();
        return null;
    }
}
