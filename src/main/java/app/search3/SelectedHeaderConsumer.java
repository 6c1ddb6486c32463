package app.search3;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/**
 * Kind 5 of app.lyrics.EventConsumer, moved out of it so AddTracksFragment does not wait for the
 * other screens EventConsumer serves.
 */
public final class SelectedHeaderConsumer implements Consumer {
    public final Object target;
    public final int type;

    public SelectedHeaderConsumer(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void accept(Object o) {
            // Type 5 feeds the current selection into the select-all header held in the fragment's
            // binding.
                BaseMultiSelectFragment addTracks = (AddTracksFragment)this.target;
                List selected = (List)o;
                int addTracksFlag = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(addTracks, "this$0");
                zd0 binding = addTracks.binding;
                Intrinsics.checkNotNull(binding);
                SelectedAllHeader header = (SelectedAllHeader)binding.i;
                Intrinsics.checkNotNullExpressionValue(selected, "it");
                header.setData(selected);
    }
}
