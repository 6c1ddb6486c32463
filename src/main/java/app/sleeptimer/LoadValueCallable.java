/*
 * A Callable that loads one value, chosen by type. Type 0 reads the stored sleep timer time from
 * the setting dialog's prefs, and any other type loads the Song for the edit screen's song id. The
 * constructor accepts any Fragment, so type must match its real class.
 */
package app.sleeptimer;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import dev.android.player.framework.data.model.Song;

import java.util.concurrent.Callable;

import app.edit.EditSongFragment;
import prefs.PrefsWrapper;

public final class LoadValueCallable implements Callable {
    public final int type;
    public final Object source;

    public LoadValueCallable(Fragment fragment, int paramInt) {
        this.type = paramInt;
        this.source = fragment;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0: {
                final SleepTimerSettingDialog dialog = (SleepTimerSettingDialog) source;

                                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // This returns 0 when no Time key has been saved yet; SaveTimeTask writes this
                // same key.
                return dialog.getPrefs().getLong("Time", 0L);
            }
            default: {
                final EditSongFragment fragment = (EditSongFragment) source;

                int i = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The songId value is unboxed through Number. A null result from the lookup then
                // fails checkNotNull and throws rather than returning null.
                Song song = r20.p(fragment.requireContext(), ((Number) fragment.songId.getValue()).longValue());
                Intrinsics.checkNotNull(song);
                return song;
            }
        }
    }
}
