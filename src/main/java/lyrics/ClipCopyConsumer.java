package lyrics;

import android.net.Uri;
import android.util.Log;

import app.util2.AppLogger;
import io.reactivex.rxjava3.functions.Consumer;
import viewbinding.LyricsSearchBinding;

/**
 * Kind 1 of app.folders.DispatchCallback: text copied on the lyrics search page. Its import dialog
 * (LyricsImportFragment) is not in the tree, so the copied text is saved as the song's lyrics at once.
 */
public final class ClipCopyConsumer implements Consumer<String> {
    public final LyricsSearchFragment owner;

    public ClipCopyConsumer(LyricsSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String obj) {
                LyricsSearchFragment lyricsSearchFragment = owner;
                Log.d("LyricsSearchFragment", "OnReceiver Copy Listener");
                AppLogger.logEvent("Lyrics_Import", "Search_Copy");
                // Stays empty when the URL cannot be parsed or has no authority; the event is
                // logged either way.
                String host = "";
                try {
                    LyricsSearchBinding lyricsSearchBinding = lyricsSearchFragment.binding;
                    // getUrl can return null before a page loads; Uri.parse then throws
                    // NullPointerException, which the catch below absorbs.
                    Uri uri = Uri.parse(lyricsSearchBinding.webView.getUrl());
                    String authority = uri.getAuthority();
                    if (authority != null) {
                        host = authority;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLogger.logEvent("LyricsNet", host);
                String copiedText = obj;
                lyricsSearchFragment.saveLyrics(copiedText);
    }
}
