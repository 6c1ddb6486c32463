/*
 * Handles clicks for several dialogs and screens in one listener. caseId is fixed at construction;
 * it picks the branch and fixes the runtime type that receiver must have, so a mismatched pair
 * fails at the cast. The branches open the storage settings page, open the tag editor for a song,
 * pass an edited title and artist to a parent fragment, rename a playlist in the background after
 * a duplicate-name check, or show a tag-edit error toast. The tag editor, song info and rename
 * branches close their dialog afterwards, and the rename branch does so only when the rename
 * actually starts.
 */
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

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.core.Observable;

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

import kotlin.text.StringsKt;

import app.playlist.RenamePlaylistCallable;
import app.playlist.RenamePlaylistFragment;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import androidx.fragment.app.FragmentActivity;

import rx.scheduler.Schedulers;

import app.callbacks.ActionDispatcher;

import ui.ResultConsumer;

import io.reactivex.rxjava3.internal.functions.Functions;

import util.disposable.DisposableMap;

import app.util2.ResultUtils;

/**
 * Holds no state beyond its two final fields, so one instance can be set on a view and reused for
 * every click.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the storage dialog, 1 song details, 2 song info and 3
     * playlist rename, while any other value goes to the debug screen.
     */
    public final int caseId;
    /**
     * The owner the chosen branch acts on; its runtime type must match caseId, so caseId 3 needs a
     * RenamePlaylistFragment.
     */
    public final Object receiver;

    public ActionClickListener(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int which = this.caseId;
        // Starts as 1, meaning the tip is already showing. Only the rename branch clears it to 0,
        // when the duplicate tip is still hidden.
        int visible = 1;
        // The receiver's type depends on which click this listener was created for.
        switch (which) {
            case 0:
                int zeroIndex = StorageLessRecommenderDialog.ZERO_INDEX;
                StorageLessRecommenderDialog storageLessRecommenderDialog = (StorageLessRecommenderDialog) this.receiver;
                Intrinsics.checkNotNullParameter(storageLessRecommenderDialog, "this$0");
                // Set before startActivity, so the flag is already true when the user comes back
                // from the settings screen.
                storageLessRecommenderDialog.setPendingResumeCheck(true);
                // Opens the system internal storage settings through the standard settings action.
                // This branch does not dismiss the dialog.
                Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                storageLessRecommenderDialog.startActivity(intent);
                return;
            case 1:
                int defaultValue = SongDetailFragment.DEFAULT_VALUE;
                SongDetailFragment songDetailFragment = (SongDetailFragment) this.receiver;
                Intrinsics.checkNotNullParameter(songDetailFragment, "this$0");
                AppLogger.logEvent("More_Songs", "Details_Edit");
                Song song = songDetailFragment.getSong();
                // Without a song the editor is skipped, but the sheet is still dismissed below.
                if (song != null) {
                    Navigator.openEditTags(songDetailFragment.getContext(), song, false);
                }
                songDetailFragment.dismiss();
                return;
            case 2:
                int defaultFlags = SongInfoDialogFragment.DEFAULT_FLAGS;
                SongInfoDialogFragment songInfoDialogFragment = (SongInfoDialogFragment) this.receiver;
                SongInfo songInfo = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding = songInfoDialogFragment.binding;
                Intrinsics.checkNotNull(songInfoBinding);
                Editable text = songInfoBinding.editSongTitle.getText();
                // Leading and trailing whitespace is trimmed before the value is stored, so "
                // Song " is saved as "Song".
                songInfo.title = String.valueOf(text != null ? StringsKt.trim(text) : null);
                SongInfo songInfo2 = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding2 = songInfoDialogFragment.binding;
                Intrinsics.checkNotNull(songInfoBinding2);
                Editable text2 = songInfoBinding2.editSongArtist.getText();
                songInfo2.artist = String.valueOf(text2 != null ? StringsKt.trim(text2) : null);
                // This view model now holds both edited fields, and it is the object passed on.
                SongInfo songInfo3 = songInfoDialogFragment.getViewModel();
                AppLogger.logEvent("Lyrics_Import", "Confirm_Start");
                Fragment fragment = songInfoDialogFragment.getParentFragment();
                // The result reaches only a parent fragment that implements PlayerCallback. Otherwise it is
                // dropped, and i1 still runs.
                PlayerCallback playerCallback = fragment instanceof PlayerCallback ? (PlayerCallback) fragment : null;
                if (playerCallback != null) {
                    playerCallback.onSongInfo(songInfo3);
                }
                songInfoDialogFragment.dismiss();
                return;
            case 3:
                int noFlags = RenamePlaylistFragment.NO_FLAGS;
                RenamePlaylistFragment renamePlaylistFragment = (RenamePlaylistFragment) this.receiver;
                Intrinsics.checkNotNullParameter(renamePlaylistFragment, "this$0");
                CreatePlaylistDialogBinding createPlaylistDialogBinding = renamePlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding);
                EditText editText = createPlaylistDialogBinding.editView;
                Editable editable;
                CharSequence trimmed;
                String name;
                // A null anywhere in the chain, from a missing EditText through its text, falls
                // back to an empty name. After this point name is never null.
                if (editText == null || (editable = editText.getText()) == null || (trimmed = StringsKt.trim(editable)) == null
                        || (name = trimmed.toString()) == null) {
                    name = "";
                }
                List<String> list = renamePlaylistFragment.names;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Only the lower-cased form, built with the default locale, is looked up in names,
                // while the rename below receives name as typed. For example, "Rock" is checked as
                // "rock" but saved as "Rock".
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (list.contains(lowerCase)) {
                    CreatePlaylistDialogBinding createPlaylistDialogBinding2 = renamePlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding2);
                    int visibility = createPlaylistDialogBinding2.existTipsView.getVisibility();
                    CreatePlaylistDialogBinding createPlaylistDialogBinding3 = renamePlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding3);
                    TextView textView = createPlaylistDialogBinding3.existTipsView;
                    // The first duplicate attempt reveals the tip, and later
                    // attempts shake it instead.
                    if (visibility != View.VISIBLE) {
                        visible = 0;
                    }
                    if (visible != 0) {
                        // The shake moves the tip right by 4 dp and back, three cycles over 500
                        // ms, and leaves it at its starting position.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, ResultUtils.dp(4.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
                        translateAnimation.setDuration(500L);
                        textView.startAnimation(translateAnimation);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    PlayList playList = (PlayList) renamePlaylistFragment.playlistLazy.getValue();
                    // If the playlist or getActivity() is null, nothing is renamed and dismiss is not called.
                    if (playList != null) {
                        // Only the id is taken from the playlist; the callable receives that id
                        // together with the new name.
                        final long playlistId = playList.id;
                        FragmentActivity activity = renamePlaylistFragment.getActivity();
                        if (activity != null) {
                            final RenamePlaylistCallable renamePlaylistCallable = new RenamePlaylistCallable(playlistId, name);
                            int defaultCapacity = Observable.bufferSize();
                            // The rename runs on the io scheduler, and results arrive
                            // on the scheduler returned by Schedulers.getScheduler().
                            Observable asyncResultHandler = Observable.wrap(new ObservableFromCallable(renamePlaylistCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler()));
                            Intrinsics.checkNotNullExpressionValue(asyncResultHandler, "this.compose(RxIOMainCompose())");

                            // The result goes to ActionDispatcher kind 10 and an error to ResultConsumer kind 1. The
                            // sheet closes right after subscribing, so the work is bound to the activity.
                            DisposableMap.add(activity, asyncResultHandler.subscribe(new ActionDispatcher(activity, 10), new ResultConsumer(activity, 1), Functions.EMPTY_ACTION));
                            renamePlaylistFragment.dismiss();
                        }
                    }
                }
                return;
            default:
                int defaultIndex = DebugActivity.DEFAULT_INDEX;
                Activity requireActivity = (DebugActivity) this.receiver;
                Intrinsics.checkNotNullParameter(requireActivity, "this$0");
                // Reads the tag_edit_error string through the activity and shows it with
                // ToastCompat. Nothing else changes, and the activity stays open.
                String string = requireActivity.getString(R.string.tag_edit_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tag_edit_error)");
                ToastCompat.f(requireActivity, false, string).i();
                return;
        }
    }
}
