package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.feedback.FeedbackFragment;
import app.playlist.CreatePlaylistFragment;
import app.util2.AppLogger;

import artist.ui.ArtistsFragment;
import artist.ui.SortSelectionForwarder;

import audio.DialogHelper;

import binding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import feedback2.FeedbackConfig;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import lyrics.LyricsFeedbackDialog;
import lyrics.LyricsFragment;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.nav.Navigator;

import sortdialog.ArtistSortOrders;
import sortdialog.SortSelectionDialog;

import ads.callback.AdSource;

/**
 * Shared click handler. The id selects the action and fixes the type that target must have. A
 * mismatched pair fails with ClassCastException on the click, not at construction.
 */
public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        int createNew = 0;
        AppCompatActivity playlistActivity = null;
        Object obj = this.target;
        FragmentManager fragmentManager = null;
        AppCompatActivity hostActivity = null;
        switch (i) {
            case 0:
                BaseIconDialog baseIconDialog = (BaseIconDialog) obj;
                int defaultValue = BaseIconDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseIconDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                baseIconDialog.onContentViewReady(view);
                baseIconDialog.dismiss();
                return;
            case 3:
                LyricsFragment lyricsFragment = (LyricsFragment) obj;
                int lyricsIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                // Logged before the dialog is built, so it counts clicks rather than dialogs
                // shown.
                AppLogger.logEvent("Lyrics", "Feedback");
                FragmentManager childFragmentManager2 = lyricsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                Song song = lyricsFragment.song;
                LyricsFeedbackDialog lyricsFeedbackDialog = new LyricsFeedbackDialog();
                lyricsFeedbackDialog.setArguments(BundleKt.bundleOf(new Pair("song", song)));
                DialogHelper.show(childFragmentManager2, lyricsFeedbackDialog);
                return;
            case 4:
                Activity activity = (DebugActivity) obj;
                int debugIndex = DebugActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.no_backup);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup)");
                ToastCompat.f(activity, false, string).i();
                return;
        }
    }
}
