/*
 * Consumer for lyrics streams. With type 0 it tells the callback whether a LyricsFile arrived
 * (true) or was null (false); with any other type it inserts the received file into the
 * repository's store and then reports true.
 */
package app.lyrics;

import dev.android.player.lyrics.provider.data.LyricsFile;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Tells the callback whether a lyrics file was found, or stores a received one.
 */
public final class LyricsFileConsumer implements Consumer {

    /**
     * Nullable: with null no result is reported, though the insert branch still stores the file.
     */
    public final Function1 callback;
    public final int type;

    public LyricsFileConsumer(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0 :
                LyricsFile file = (LyricsFile)o;
                if (file != null) {
                    if (callback != null) {
                        callback.invoke(true);
                    }
                } else {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }
                break;
            default :
                LyricsFile savedFile = (LyricsFile)o;
                // The insert runs before the callback, so a callback that reads the store already
                // finds the new file.
                LyricsRepository.INSTANCE.getStore().insert(savedFile);
                if (callback != null) {
                    callback.invoke(true);
                }
        }
    }

}
