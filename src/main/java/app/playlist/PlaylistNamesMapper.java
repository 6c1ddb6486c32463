package app.playlist;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * Mode 10 (the default) of app.adapter.BinaryImageAdapter, moved out of it so
 * RenamePlaylistFragment does not wait for the other screens BinaryImageAdapter serves: the
 * playlists' names, lower-cased.
 */
public final class PlaylistNamesMapper implements Function {
    public static final PlaylistNamesMapper INSTANCE = new PlaylistNamesMapper();

    @Override
    public Object apply(Object t) {
                    Iterable<PlayList> iter = (List<PlayList>) t;
                    List<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (PlayList item : iter) {
                        String name = item.name;
                        // Lower-casing uses the device's default locale, so the result can vary by
                        // locale. For example, "Rock" becomes "rock", but under a Turkish locale
                        // "I" becomes a dotless "ı". A playlist with a null name throws
                        // NullPointerException.
                        Locale locale = Locale.getDefault();
                        String lowerName = name.toLowerCase(locale);
                        result.add(lowerName);
                    }
                    return result;
    }
}
