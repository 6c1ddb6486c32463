/*
 * Keeps the views of the confirm dialog under a NestedScrollView root: editable title and artist
 * inputs, info and heading texts, and cancel and search buttons.
 */
package viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.text.CornersButton;

/** Views of dialog_songinfo_confrim: the song's title and artist to search lyrics with. */
public final class SongInfoBinding {
    public final NestedScrollView root;
    public final CornersButton btnCancel;
    public final CornersButton btnSearch;
    public final AppCompatEditText editSongArtist;
    public final AppCompatEditText editSongTitle;
    public final TextView infoArtist;
    public final TextView infoTitle;
    public final TextView tvTitle;

    /**
     * The buttons share the CornersButton type, the inputs AppCompatEditText and the three labels
     * TextView. Only the argument order keeps cancel from being bound as search, or the title
     * input as the artist one.
     */
    public SongInfoBinding(NestedScrollView root, CornersButton btnCancel, CornersButton btnSearch, AppCompatEditText editSongArtist,
                           AppCompatEditText editSongTitle, TextView infoArtist, TextView infoTitle, TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.editSongArtist = editSongArtist;
        this.editSongTitle = editSongTitle;
        this.infoArtist = infoArtist;
        this.infoTitle = infoTitle;
        this.tvTitle = tvTitle;
    }
}
