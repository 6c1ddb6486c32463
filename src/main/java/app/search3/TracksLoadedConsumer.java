package app.search3;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/**
 * Kind 7 of app.config.UiCallback, moved out of it so AddTracksFragment does not wait for the
 * other screens UiCallback serves.
 */
public final class TracksLoadedConsumer implements Consumer {
    public final int lambdaId;
    public final Object captured;

    public TracksLoadedConsumer(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = obj;
    }

    @Override
    public void accept(Object obj) {
                AddTracksFragment addTracksFragment = (AddTracksFragment) this.captured;
                List list3 = (List) obj;
                int addTracksCode = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(addTracksFragment, "this$0");
                addTracksFragment.getSongAdapter().sortKey = "title";
                addTracksFragment.getSongAdapter().setItems(list3);
                // The select-all header is updated only while something is selected. With an empty
                // selection it keeps its state.
                if (!addTracksFragment.getSongAdapter().getSelectedItems().isEmpty()) {
                    boolean containsAll = addTracksFragment.getSongAdapter().getSelectedItems().containsAll(list3);
                    zd0 binding = addTracksFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((SelectedAllHeader) binding.i).setSelectedAll(containsAll);
                }
                // The empty state is updated for every list, including an empty one.
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                addTracksFragment.updateEmptyState(list3);
    }
}
