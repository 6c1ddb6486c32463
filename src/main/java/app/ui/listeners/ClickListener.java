/*
 * One click listener serves several screens. The integer id given at construction picks the branch
 * in onClick, and the branch casts the target to the class it expects. Ids 0 to 4 handle an icon
 * dialog, sending feedback, artist sorting, lyrics feedback and a debug screen. Any other id
 * treats the target as a PlaylistItemView. Each branch first checks the target for null, then
 * reads that target's fields and calls its methods.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.feedback.FeedbackFragment;
import app.playlist.CreatePlaylistFragment;
import app.ui.components.PlaylistItemView;
import app.util2.AppLogger;

import artist.ui.ArtistsFragment;
import artist.ui.SortSelectionForwarder;

import audio.DialogHelper;

import databinding.FeedbackFragmentFeedbackBinding;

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

public final class ClickListener implements View.OnClickListener {
    /**
     * Must match the target's class: for example, id 2 with a LyricsFragment target fails the cast
     * with ClassCastException when clicked.
     */
    public final int id;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        // Used as a 0/1 flag: it becomes 1 only for the special "create new" playlist entry.
        int createNew = 0;
        AppCompatActivity playlistActivity = null;
        Object obj = this.target;
        FragmentManager fragmentManager = null;
        AppCompatActivity hostActivity = null;
        switch (i) {
            case 0:
                BaseIconDialog baseIconDialog = (BaseIconDialog) obj;
                int defaultValue = BaseIconDialog.DEFAULT_VALUE;
                // Throws NullPointerException if the listener was built with a null target.
                Intrinsics.checkNotNullParameter(baseIconDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The clicked view is handed over before dismiss, so the dialog still exists while
                // it handles the view.
                baseIconDialog.onContentViewReady(view);
                baseIconDialog.dismiss();
                return;
            case 1:
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                int feedbackIndex = FeedbackFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // Any failure in this block is printed and swallowed, including a null binding and
                // an unset config. Intrinsics throws a RuntimeException for an unset config, so
                // this catch handles it too.
                try {
                    FeedbackFragmentFeedbackBinding settingsBinding = feedbackFragment.binding;
                    Intrinsics.checkNotNull(settingsBinding);
                    String text = settingsBinding.feedbackInput.getText().toString();
                    AdSource adSource = feedbackFragment.host;
                    // With no host nothing is sent, and the click silently does nothing.
                    if (adSource != null) {
                        List<String> paths = feedbackFragment.getPhotosAdapter().paths;
                        FeedbackConfig feedbackConfig = feedbackFragment.config;
                        if (feedbackConfig != null) {
                            // Sends the typed text, the photo-adapter paths and the config's items
                            // together in one call.
                            adSource.notifyChanged(text, paths, feedbackConfig.items);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("config");
                            throw null;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                ArtistsFragment artistsFragment = (ArtistsFragment) obj;
                int artistsFlags = ArtistsFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(artistsFragment, "this$0");
                FragmentManager childFragmentManager = artistsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                SortStatus sortStatus = artistsFragment.mCurrentSort;
                // This check is outside the try below, so an unset mCurrentSort throws out of
                // onClick instead of being printed.
                if (sortStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                    throw null;
                }
                ArtistSortOrders artistSortOrders = new ArtistSortOrders();
                // The forwarder is built around the fragment, and the dialog receives it as its
                // listener.
                SortSelectionForwarder sortSelectionForwarder = new SortSelectionForwarder(artistsFragment);
                try {
                    SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
                    // The current sort is passed under the key "EXTRA_ARG_SELECTED".
                    sortSelectionDialog.setArguments(BundleKt.bundleOf(new Pair("EXTRA_ARG_SELECTED", sortStatus)));
                    sortSelectionDialog.setListener(sortSelectionForwarder);
                    sortSelectionDialog.setOptionsProvider(artistSortOrders);
                    DialogHelper.show(childFragmentManager, sortSelectionDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLogger.logEvent("Library", "Artists_Sort");
                return;
            case 3:
                LyricsFragment lyricsFragment = (LyricsFragment) obj;
                int lyricsIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                // The event is logged before the dialog is built, so it is recorded even if
                // showing fails.
                AppLogger.logEvent("Lyrics", "Feedback");
                FragmentManager childFragmentManager2 = lyricsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                Song song = lyricsFragment.getSong();
                LyricsFeedbackDialog lyricsFeedbackDialog = new LyricsFeedbackDialog();
                // The song from the fragment travels to the dialog in its arguments under the key
                // "song".
                lyricsFeedbackDialog.setArguments(BundleKt.bundleOf(new Pair("song", song)));
                DialogHelper.show(childFragmentManager2, lyricsFeedbackDialog);
                return;
            case 4:
                Activity activity = (DebugActivity) obj;
                int debugIndex = DebugActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The text comes from the no_backup string resource and is passed to ToastCompat
                // together with the activity.
                String string = activity.getString(R.string.no_backup);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup)");
                ToastCompat.f(activity, false, string).i();
                return;
            default:
                PlaylistItemView playlistItemView = (PlaylistItemView) obj;
                int playlistIndex = PlaylistItemView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(playlistItemView, "this$0");
                PlayList playList = playlistItemView.playlist;
                // A null playlist does not count as "create new"; it falls through to the detail
                // navigation with a null playlist.
                if (playList != null && playList.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                    createNew = 1;
                }
                if (createNew != 0) {
                    CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;
                    Context context = playlistItemView.getContext();
                    // If the view's context is not an AppCompatActivity, for example a wrapper
                    // around one, hostActivity stays null and show receives a null
                    // FragmentManager.
                    if (context instanceof AppCompatActivity) {
                        hostActivity = (AppCompatActivity) context;
                    }
                    if (hostActivity != null) {
                        fragmentManager = hostActivity.getSupportFragmentManager();
                    }
                    List<String> emptyList = Collections.emptyList();
                    Intrinsics.checkNotNullExpressionValue(emptyList, "emptyList()");
                    launcher.show(fragmentManager, emptyList);
                    return;
                }
                Context context2 = playlistItemView.getContext();
                if (context2 instanceof AppCompatActivity) {
                    playlistActivity = (AppCompatActivity) context2;
                }
                // As above, a context that is not an AppCompatActivity passes null as the
                // activity.
                Navigator.openPlaylistDetail(playlistActivity, playlistItemView.playlist);
                return;
        }
    }
}
