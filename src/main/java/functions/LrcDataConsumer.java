package functions;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import lyrics.LyricsFragment;

/** Shows the rows read from a lyrics file in the page's lyrics view. */
public final class LrcDataConsumer implements Consumer<List<?>> {
    public final LyricsFragment fragment;
    public final int kind;

    public LrcDataConsumer(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void accept(List<?> rows) {
        if (fragment.getBinding() != null) {
            fragment.getBinding().lrcText.setLrcData((List) rows);
        }
    }
}
