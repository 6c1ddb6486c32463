/*
 * RxJava callbacks that each carry a target and a kind number; together these decide what the
 * callback does and what type the target must be. In accept, kinds 4, 6, 9 and 10 act on an
 * activity or fragment, and any other kind starts a search. In apply, kind 3 copies a lyrics Uri
 * into a local file, kind 5 pairs a key with a song list, and kind 8 filters directories by a
 * Predicate. Other kinds sort songs by the fragment's current sort. run shows a toast on a Context
 * target.
 */
package app.events;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import appcontext.AppContextHolder;
import app.directory.DirectoryFragment;
import fileio.FileCopier;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.nav.Navigator;
import app.ui.folder.FolderSongsFragment;
import app.playlist.SongsFragment;
import app.home.ForYouFragment;
import app.search.SearchBaseFragment;
import app.nowplaying.NowPlayingFragment;
import app.lyrics.LyricsRepository;
import app.playback.MusicServiceBridge;
import files.ResultUtils;
import lyrics.store.LyricsItem;
import playlistmanager.PlaylistManagerFragment;
import viewbinding.NowPlayingBinding;
import unnamed.SongIdList;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Pair;

/**
 * Shared callback bound to {@code target}, whose behaviour is selected by {@code kind}; the unused
 * static field reads only make sure the owning classes are initialized.
 */
public final class TaskCallback
        implements Action, Function, Consumer {

    public final int kind;
    /**
     * Its required type depends on kind; for example, kind 6 needs a FolderSongsFragment. A
     * mismatch throws ClassCastException when the callback runs, not when it is constructed.
     */
    public final Object target;

    public TaskCallback(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // run ignores kind, so the target must be a Context for every instance on which run is
        // called.
        Context t7 = ((Context)target);
        WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connectionMap = MusicServiceBridge.connectionsByContext;
        ToastCompat.c(t7,
                t7.getResources().getText(musicplayer.mp3player.playmusic.R.string.play_after_song))
                .i();
    }

    @Override
    public void accept(Object o) {
        switch (kind){
            case 4: {
                Activity t4 = (Activity) target;
                PlayList playlist = (PlayList) o;
                // Kotlin's parameter check throws a NullPointerException that names the parameter
                // if the activity is null.
                Intrinsics.checkNotNullParameter(t4, "$activity");
                Navigator.openPlaylistDetail(t4, playlist);
                return;
            }
            case 6: {
                FolderSongsFragment t6 = ((FolderSongsFragment) target);
                List<Song> songList = (List<Song>) o;
                int defaultFlag = FolderSongsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(t6, "this$0");
                Intrinsics.checkNotNullExpressionValue(songList, "it");
                t6.showSongs(songList, true);
                return;
            }
            case 9: {
                PlaylistManagerFragment t9 = (PlaylistManagerFragment)target;
                // The SongIdList value is not used. Its arrival only triggers re-applying the
                // presenter's current selection and refreshing.
                SongIdList disposable = (SongIdList) o;
                int defaultFlag9 = PlaylistManagerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(t9, "this$0");
                t9.getPresenter().updateSelection(t9.getPresenter().getSelection());
                t9.getPresenter().refresh();
                return;
            }
            case 10: {
                NowPlayingFragment t10 = (NowPlayingFragment) target;
                Throwable t = (Throwable) o;
                int defauultCode10 = NowPlayingFragment. DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(t10, "this$0");
                t.printStackTrace();
                NowPlayingBinding binding = t10.binding;
                // Throws a NullPointerException if the fragment's binding is null when the error
                // arrives.
                Intrinsics.checkNotNull(binding);
                binding.play.setEnabled(true);
                return;
            }
            default: {
                SearchBaseFragment t = (SearchBaseFragment) target;
                String str = (String) o;
                int defaultInt = SearchBaseFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(t, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                t.setQuery(str);
                t.showLoading();
                t.performSearch(str);
            }
        }
    }

    @Override
    public Object apply(Object o) {
        // Every throwable is caught, including checked IOExceptions from the content resolver,
        // because this override declares none. Each one is rethrown unchanged.
        try {
            switch (kind) {
                case 3: {
                    LyricsItem info = (LyricsItem) target;
                    Uri iuri = (Uri) o;
                    LyricsRepository repository = LyricsRepository.INSTANCE;
                    Intrinsics.checkNotNullParameter(info, "$info");
                    File file;
                    // From API level 29 the Uri is opened through an asset file descriptor. A null
                    // resolver, descriptor or stream leaves the file null.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentResolver resolver = AppContextHolder.context.getContentResolver();
                        AssetFileDescriptor descriptor = resolver != null ? resolver.openAssetFile(iuri, "r", null) : null;
                        InputStream stream = descriptor != null ? descriptor.createInputStream() : null;
                        // The destination name is built from the lyrics item, not from the Uri.
                        file = stream != null ? FileCopier.copy(ResultUtils.buildFileName(info), stream) : null;
                    } else {
                        InputStream stream = AppContextHolder.context.getContentResolver().openInputStream(iuri);
                        file = stream != null ? FileCopier.copy(ResultUtils.buildFileName(info), stream) : null;
                    }
                    // Any null from the steps above ends here as a NullPointerException, which the
                    // outer catch rethrows.
                    Intrinsics.checkNotNull(file);
                    return file;
                }
                case 5: {
                    ForYouFragment t5 = (ForYouFragment) target;
                    List<Song> list = (List<Song>) o;
                    int defaultPosition = ForYouFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(t5, "this$0");
                    // Reads lastAddedKey at the moment each list arrives and pairs it with the
                    // list unchanged.
                    return new Pair<>(t5.lastAddedKey, list);
                }
                case 8: {
                    Predicate<Directory> predicate = (Predicate<Directory>) target;
                    List<Directory> directoryList = (List<Directory>) o;
                    int defaultFlag = DirectoryFragment.DEFAULT_FLAG;
                    // A null predicate returns the same list object. Otherwise a new list is
                    // returned; for example, three directories of which one fails the test give a
                    // new two-element list.
                    if(predicate !=null)
                        return directoryList.stream().filter(predicate).collect(Collectors.toList());
                    else return directoryList;
                }
                default: {
                    SongsFragment t = (SongsFragment) target;
                    List<Song> list = (List<Song>)o;
                    int defaultFlag = SongsFragment.defaultFlag;
                    Intrinsics.checkNotNullParameter(t, "this$0");
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    SortStatus sort = t.mCurrentSort;
                    // An unset mCurrentSort raises Kotlin's UninitializedPropertyAccessException,
                    // so the throw null after it is never reached.
                    if (sort == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                        throw null;
                    } else {
                        // Sorts the incoming list in place by the current sort's key and order,
                        // then returns that same list.
                        list.sort(new app.sort.FieldComparator<>(Song.class, sort.key, sort.order, true));
                        return list;
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is there only to satisfy the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast do nothing at runtime, so the original object is thrown with its
        // own type and stack trace.
        throw (T) thrown;
    }

}
