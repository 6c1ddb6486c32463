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


import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;



import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.callbacks.ActionDispatcher;

import ui.ResultConsumer;

import io.reactivex.rxjava3.internal.functions.Functions;

import util.disposable.DisposableMap;

import app.util2.ResultUtils;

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
            case 2:
                int defaultFlags = SongInfoDialogFragment.DEFAULT_FLAGS;
                SongInfoDialogFragment songInfoDialogFragment = (SongInfoDialogFragment) this.receiver;
                SongInfo songInfo = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding = songInfoDialogFragment.binding;
                Intrinsics.checkNotNull(songInfoBinding);
                Editable text = songInfoBinding.editSongTitle.getText();
                // A null Editable becomes the text "null" here, not a Java null. Non-null text is
                // trimmed first.
                songInfo.title = String.valueOf(text != null ? StringsKt.trim(text) : null);
                SongInfo songInfo2 = songInfoDialogFragment.getViewModel();
                SongInfoBinding songInfoBinding2 = songInfoDialogFragment.binding;
                Intrinsics.checkNotNull(songInfoBinding2);
                Editable text2 = songInfoBinding2.editSongArtist.getText();
                songInfo2.artist = String.valueOf(text2 != null ? StringsKt.trim(text2) : null);
                SongInfo songInfo3 = songInfoDialogFragment.getViewModel();
                AppLogger.logEvent("Lyrics_Import", "Confirm_Start");
                Fragment fragment = songInfoDialogFragment.U;
                // The result reaches only a U that implements PlayerCallback. Otherwise it is
                // dropped, and i1 still runs.
                PlayerCallback playerCallback = fragment instanceof PlayerCallback ? (PlayerCallback) fragment : null;
                if (playerCallback != null) {
                    playerCallback.onSongInfo(songInfo3);
                }
                songInfoDialogFragment.dismiss();
                return;
            // Any caseId other than 0 to 3 lands here and expects a DebugActivity receiver.
            default:
                int defaultIndex = DebugActivity.DEFAULT_INDEX;
                Activity requireActivity = (DebugActivity) this.receiver;
                Intrinsics.checkNotNullParameter(requireActivity, "this$0");
                String string = requireActivity.getString(R.string.tag_edit_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tag_edit_error)");
                ToastCompat.f(requireActivity, false, string).i();
                return;
        }
    }
}
