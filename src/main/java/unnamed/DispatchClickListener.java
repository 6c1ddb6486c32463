/*
 * Routes clicks for several screens through one listener, as ActionClickListener does: the stored
 * type picks a case in onClick, which casts the stored target to that case's class and acts on it.
 * Most cases close a sheet. Others resume playback from the audio focus prompt, open an image
 * picker, step back in the lyrics web view, show an error toast or hand a favourite item to
 * background playback work. Types 0 to 5 have their own cases, and all other values reach the
 * favourites default.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import audiofocus.FocusLossDialog;
import app.ui.listeners.BaseBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.LyricsSearchBinding;
import util.disposable.BackgroundRunner;
import app.edit.EditSongFragment;
import app.events.CaptureFunction;
import java.util.WeakHashMap;
import app.library.CallbackAdapter;
import lyrics.LyricsSearchFragment;
import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;
import musicplayer.mp3player.playmusic.view.MyFavouriteComponentView;
import app.permission.ImagePickerHelper;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.playlist.CreatePlaylistFragment;
import app.util2.AppLogger;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    /**
     * Each case casts this to a different class, so a type paired with a target of another class
     * throws ClassCastException. A null target fails the null check that opens each case.
     */
    public final Object target;

    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseBottomSheetDialog playlistDialog = (PlaylistDialog) this.target;
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> subject = QueueEvents.keysSubject;
                Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
                // Only closes the playlist sheet; none of the delete work in ActionClickListener
                // type 0 happens here.
                playlistDialog.dismiss();
                return;
            case 1:
                BaseBottomSheetDialog focusLossDialog = (FocusLossDialog) this.target;
                int defaultState = FocusLossDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(focusLossDialog, "this$0");
                // The dialog closes first, so it is gone even if the service calls below fail.
                focusLossDialog.dismiss();
                WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> weakHashMap = MusicServiceBridge.connectionsByContext;
                try {
                    IMusicService iMusicService = MusicServiceBridge.service;
                    // With no service set, nothing is resumed. A playing service is paused and
                    // then resumed; one that is not playing is only resumed.
                    if (iMusicService != null) {
                        if (iMusicService.isPlaying()) {
                            MusicServiceBridge.service.pause();
                        }
                        MusicServiceBridge.service.resume();
                    }
                } catch (Exception e) {
                }
                // Any exception from the service calls is swallowed above, so the click never
                // fails and this Resume event is always logged.
                AppLogger.logEvent("AudioFocus弹窗", "Resume");
                return;
            case 2:
                Fragment editSongFragment = (EditSongFragment) this.target;
                int defaultPosition = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(editSongFragment, "this$0");
                FragmentActivity activity = editSongFragment.getActivity();
                // getActivity returns null when the fragment is detached, and that null is passed
                // on to ImagePickerHelper as it is. CallbackAdapter type 2, bound to this
                // fragment, is the callback handed to launchPicker.
                new ImagePickerHelper(activity, null).launchPicker(new CallbackAdapter(editSongFragment, 2));
                return;
            case 3:
                LyricsSearchFragment lyricsSearchFragment = (LyricsSearchFragment) this.target;
                int defaultZero = LyricsSearchFragment.defaultZero;
                Intrinsics.checkNotNullParameter(lyricsSearchFragment, "this$0");
                LyricsSearchBinding lyricsSearchBinding = lyricsSearchFragment.binding;
                Intrinsics.checkNotNull(lyricsSearchBinding);
                // Back moves through the web view's history first. The fragment's dismiss is reached
                // only once the web view has no page to go back to.
                if (lyricsSearchBinding.webView.canGoBack()) {
                    LyricsSearchBinding lyricsSearchBinding2 = lyricsSearchFragment.binding;
                    Intrinsics.checkNotNull(lyricsSearchBinding2);
                    lyricsSearchBinding2.webView.goBack();
                    return;
                }
                lyricsSearchFragment.dismiss();
                return;
            case 4:
                BaseBottomSheetDialog createPlaylistFragment = (CreatePlaylistFragment) this.target;
                CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;
                Intrinsics.checkNotNullParameter(createPlaylistFragment, "this$0");
                createPlaylistFragment.dismiss();
                return;
            case 5:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugId = DebugActivity.ID;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                String string = debugActivity.getString(R.string.add_playlist_unknow_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_playlist_unknow_error)");
                // Shows the add-playlist unknown-error text as a toast over the debug activity.
                ToastCompat.f(debugActivity, false, string).i();
                return;
            default:
                MyFavouriteComponentView.Adapter.ItemViewHolder holder = (MyFavouriteComponentView.Adapter.ItemViewHolder) this.target;
                MyFavouriteComponentView.Adapter adapter = holder.adapter;
                // The holder and its adapter go to CaptureFunction type 4, which
                // BackgroundRunner.execute receives. The play event is logged right after the
                // hand-off, without waiting for that work.
                BackgroundRunner.execute(new CaptureFunction(adapter, holder, 4));
                AppLogger.logEvent("Library", "Foryou_Myfavourite_Play");
                return;
        }
    }
}
