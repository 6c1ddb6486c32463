package app.search3;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import dev.android.player.framework.data.model.Song;
import dev.android.player.widget.text.EditText;
import io.reactivex.rxjava3.functions.Function;
import regex.PatternUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Kind 9 (the default) of app.permission2.ListenerDispatcher, moved out of it so AddTracksFragment
 * does not wait for the other screens ListenerDispatcher serves.
 */
public final class SongQueryFunction implements Function {
    public final int actionId;
    public final Object target;

    public SongQueryFunction(Object obj, int i10) {
        this.actionId = i10;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
                AddTracksFragment addTracksFragment = (AddTracksFragment) this.target;
                Iterable list3 = (List) obj;
                int i13 = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(addTracksFragment, "this$0");
                zd0 zd0Var = addTracksFragment.binding;
                Intrinsics.checkNotNull(zd0Var);
                // The query is read once per emission, so every song in this list is filtered
                // against the same text.
                String valueOf = String.valueOf(((EditText) zd0Var.f).getText());
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj2 : list3) {
                    Song song = (Song) obj2;
                    int i14 = AddTracksFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(song, "it");
                    // An empty query keeps every song; otherwise title or artist must match.
                    boolean z10 = true;
                    if (!TextUtils.isEmpty(valueOf)) {
                        Pattern pattern = PatternUtils.compilePattern(valueOf, true);
                        if (!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find()) {
                            z10 = false;
                        }
                    }
                    if (z10) {
                        arrayList2.add(obj2);
                    }
                }
                return arrayList2;
    }
}
