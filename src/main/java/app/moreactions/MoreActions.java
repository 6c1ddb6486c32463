package app.moreactions;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dev.android.player.framework.data.model.Song;

import java.util.List;

/**
 * A song's more sheet: a dialog titled with the song that lists the given options; a tap on one
 * runs it on the song.
 */
public final class MoreActions {
    public static final MoreActions DIALOG = new MoreActions();
    /** Marker static the merged dispatchers read into unused locals. */
    public static final Action DEFAULT_ACTION = null;

    /** One option of the sheet: its label and what it does to the song. */
    public interface Action {
        CharSequence label(Context context);

        void run(Context context, Song song);
    }

    public void show(Context context, Song song, List<? extends Action> options) {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label(context);
        }
        new AlertDialog.Builder(context).setTitle(song.title)
                .setItems(labels, (dialog, which) -> options.get(which).run(context, song)).show();
    }
}
