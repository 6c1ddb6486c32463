package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import reactive.AppConfig;

import viewbinding.CreatePlaylistDialogBinding;
import viewbinding.SongInfoBinding;

import app.moreactions.SongDetailFragment;

import app.nav.Navigator;

import java.util.List;
import java.util.Locale;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import lyrics.PlayerCallback;
import lyrics.SongInfo;
import lyrics.SongInfoDialogFragment;

import app.util2.AppLogger;

import text.Strings;

import app.playlist.RenamePlaylistCallable;
import app.playlist.RenamePlaylistFragment;

import reactive.operators.FileUriObservable;

import schedulers.ComputationScheduler;

import rx.scheduler.Schedulers;

import app.callbacks.ActionDispatcher;

import ui.ResultConsumer;

import id.ErrorHandlers;

import util.disposable.DisposableMap;

import util.ResultUtils;

/**
 * One listener shared by several screens. caseId picks the branch, and receiver must be the type
 * that branch casts to, or the click throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    public ActionClickListener(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int which = this.caseId;
        // Only the duplicate-name branch changes this. It ends up 1 when the "already exists" tip
        // is visible already, and 0 when it is not.
        int visible = 1;
        // The receiver's type depends on which click this listener was created for.
        switch (which) {
            case 0:
                int zeroIndex = StorageLessRecommenderDialog.ZERO_INDEX;
                StorageLessRecommenderDialog storageLessRecommenderDialog = (StorageLessRecommenderDialog) this.receiver;
                gy.h(storageLessRecommenderDialog, "this$0");
                // The flag is set before the intent is passed on, so it is already true by the
                // time control returns to the dialog.
                storageLessRecommenderDialog.pendingResumeCheck = true;
                // This is the system action string for the internal-storage settings screen.
                Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                storageLessRecommenderDialog.a1(intent);
                return;
            case 1:
                int defaultValue = SongDetailFragment.DEFAULT_VALUE;
                SongDetailFragment songDetailFragment = (SongDetailFragment) this.receiver;
                gy.h(songDetailFragment, "this$0");
                AppLogger.logEvent("More_Songs", "Details_Edit");
                Song song = songDetailFragment.getSong();
                // With no song, the tag editor is skipped, but i1 below still runs.
                if (song != null) {
                    Navigator.openEditTags(songDetailFragment.F(), song, false);
                }
                songDetailFragment.i1();
                return;
            case 2:
                int defaultFlags = SongInfoDialogFragment.DEFAULT_FLAGS;
                SongInfoDialogFragment songInfoDialogFragment = (SongInfoDialogFragment) this.receiver;
                SongInfo songInfo = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding = songInfoDialogFragment.binding;
                gy.e(songInfoBinding);
                Editable text = songInfoBinding.titleInput.getText();
                // A null Editable becomes the text "null" here, not a Java null. Non-null text is
                // trimmed first.
                songInfo.title = String.valueOf(text != null ? Strings.trim(text) : null);
                SongInfo songInfo2 = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding2 = songInfoDialogFragment.binding;
                gy.e(songInfoBinding2);
                Editable text2 = songInfoBinding2.artistInput.getText();
                songInfo2.artist = String.valueOf(text2 != null ? Strings.trim(text2) : null);
                SongInfo songInfo3 = songInfoDialogFragment.getViewModel();
                AppLogger.logEvent("Lyrics_Import", "Confirm_Start");
                Fragment fragment = songInfoDialogFragment.U;
                // The result reaches only a U that implements PlayerCallback. Otherwise it is
                // dropped, and i1 still runs.
                PlayerCallback playerCallback = fragment instanceof PlayerCallback ? (PlayerCallback) fragment : null;
                if (playerCallback != null) {
                    playerCallback.onSongInfo(songInfo3);
                }
                songInfoDialogFragment.i1();
                return;
            case 3:
                int noFlags = RenamePlaylistFragment.NO_FLAGS;
                RenamePlaylistFragment renamePlaylistFragment = (RenamePlaylistFragment) this.receiver;
                gy.h(renamePlaylistFragment, "this$0");
                CreatePlaylistDialogBinding createPlaylistDialogBinding = renamePlaylistFragment.binding;
                gy.e(createPlaylistDialogBinding);
                EditText editText = createPlaylistDialogBinding.editView;
                Editable editable;
                CharSequence trimmed;
                String name;
                // Any null along this chain yields an empty name. That name is still checked
                // against names and can still be used for the rename.
                if (editText == null || (editable = editText.getText()) == null || (trimmed = Strings.trim(editable)) == null
                        || (name = trimmed.toString()) == null) {
                    name = "";
                }
                List<String> list = renamePlaylistFragment.names;
                Locale locale = Locale.getDefault();
                gy.f(locale, "getDefault()");
                // The name is lowercased with the default locale. The match is case-insensitive
                // only if names holds entries lowered the same way.
                String lowerCase = name.toLowerCase(locale);
                gy.f(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (list.contains(lowerCase)) {
                    CreatePlaylistDialogBinding createPlaylistDialogBinding2 = renamePlaylistFragment.binding;
                    gy.e(createPlaylistDialogBinding2);
                    int visibility = createPlaylistDialogBinding2.existTipsView.getVisibility();
                    CreatePlaylistDialogBinding createPlaylistDialogBinding3 = renamePlaylistFragment.binding;
                    gy.e(createPlaylistDialogBinding3);
                    TextView textView = createPlaylistDialogBinding3.existTipsView;
                    // 0 is View.VISIBLE. The first duplicate attempt reveals the tip, and later
                    // attempts shake it instead.
                    if (visibility != 0) {
                        visible = 0;
                    }
                    if (visible != 0) {
                        // The tip moves 4 dp sideways. CycleInterpolator(3) repeats the swing 3
                        // times within 500 ms, about 167 ms per cycle.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, ResultUtils.dp(4.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
                        translateAnimation.setDuration(500L);
                        textView.startAnimation(translateAnimation);
                    } else {
                        textView.setVisibility(0);
                    }
                } else {
                    PlayList playList = (PlayList) renamePlaylistFragment.playlistLazy.getValue();
                    // If the playlist or C() is null, nothing is renamed and i1 is not called.
                    if (playList != null) {
                        final long playlistId = playList.id;
                        androidx.fragment.app.o_2 activity = renamePlaylistFragment.C();
                        if (activity != null) {
                            final RenamePlaylistCallable renamePlaylistCallable = new RenamePlaylistCallable(playlistId, name);
                            int defaultCapacity = AppConfig.DEFAULT_CAPACITY;
                            // The rename runs on ComputationScheduler.DEFAULT, and results arrive
                            // on the scheduler returned by Schedulers.getScheduler().
                            AppConfig asyncResultHandler = AppConfig.wrap(new FileUriObservable(renamePlaylistCallable).subscribeOn(ComputationScheduler.DEFAULT).observeOn(Schedulers.getScheduler()));
                            gy.f(asyncResultHandler, "this.compose(RxIOMainCompose())");

                            // Results go to ActionDispatcher and ResultConsumer, and errors go to
                            // ErrorHandlers.NO_OP. i1 runs right after subscribing, not after the
                            // rename completes.
                            DisposableMap.add(renamePlaylistFragment, asyncResultHandler.subscribe(new ActionDispatcher(activity, 10), new ResultConsumer(activity, 1), ErrorHandlers.NO_OP));
                            renamePlaylistFragment.i1();
                        }
                    }
                }
                return;
            // Any caseId other than 0 to 3 lands here and expects a DebugActivity receiver.
            default:
                int defaultIndex = DebugActivity.DEFAULT_INDEX;
                Activity requireActivity = (DebugActivity) this.receiver;
                gy.h(requireActivity, "this$0");
                String string = requireActivity.getString(R.string.tag_edit_error);
                gy.f(string, "getString(R.string.tag_edit_error)");
                ToastCompat.f(requireActivity, false, string).i();
                return;
        }
    }
}
