package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Views of fragment_lyrics_input, the sheet where a song's lyrics are typed by hand. */
public final class LyricsInputBinding {
    public final LinearLayout root;
    public final EditText lyricsInput;
    public final View btnSave;

    public LyricsInputBinding(LinearLayout root, EditText lyricsInput, View btnSave) {
        this.root = root;
        this.lyricsInput = lyricsInput;
        this.btnSave = btnSave;
    }
}
