/*
 * Runs one of four click actions on target, picked by mode: 0 dismisses a bottom sheet dialog, 1
 * clears a multi-select fragment's non-empty text field, 2 logs an event and opens
 * AddPlayListMusicActivity for a playlist header's playlist, and any other mode opens search from
 * SearchAllFragment. Each branch casts target to the type it needs, so a target that does not
 * match its mode throws ClassCastException.
 */
package app.backup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.widget.text.EditText;

import app.ui.listeners.BaseBottomSheetDialog;

import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity;

import app.playlist.PlaylistHeaderView;
import app.search2.SearchAllFragment;
import app.search3.BaseMultiSelectFragment;
import app.util2.AppLogger;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int mode;

    /**
     * Held as Object; the branch chosen by mode decides its type.
     */
    public final Object target;

    public MultiClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The target is cast to ColorMath but used only through BaseBottomSheetDialog's
                // dismiss().
                BaseBottomSheetDialog baseBottomSheetDialog = (ColorMath) this.target;
                int dialogState = ColorMath.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(baseBottomSheetDialog, "this$0");
                baseBottomSheetDialog.dismiss();
                return;
            case 1:
                final BaseMultiSelectFragment baseMultiSelectFragment = (BaseMultiSelectFragment) this.target;
                int fragmentState = BaseMultiSelectFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(baseMultiSelectFragment, "this$0");
                zd0 binding = baseMultiSelectFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The text is cleared only when it is non-empty, so a click on an empty field has
                // no effect; checkNotNull throws if the fragment's binding is null.
                if (!TextUtils.isEmpty(((EditText) binding.f).getText())) {
                    zd0 currentBinding = baseMultiSelectFragment.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    ((EditText) currentBinding.f).setText("");
                    return;
                }
                return;
            case 2:
                final PlaylistHeaderView playlistHeaderView = (PlaylistHeaderView) this.target;
                int headerState = PlaylistHeaderView.INIT_VALUE;
                Intrinsics.checkNotNullParameter(playlistHeaderView, "this$0");
                AppLogger.logEvent("Song_Details", "Addtrack");
                PlayList playList = playlistHeaderView.playlist;
                // The event is logged before this check, so it is recorded even when no playlist
                // is set and nothing opens.
                if (playList != null) {
                    AddPlayListMusicActivity.Companion companion = AddPlayListMusicActivity.Companion;
                    Context context = playlistHeaderView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                    companion.start(context, playList.id, false);
                    return;
                }
                return;
            default:
                SearchAllFragment searchAllFragment = (SearchAllFragment) this.target;
                int searchState = SearchAllFragment.NO_RESULT_TYPE;
                Intrinsics.checkNotNullParameter(searchAllFragment, "this$0");
                searchAllFragment.openSearchActivity(3);
                return;
        }
    }
}
