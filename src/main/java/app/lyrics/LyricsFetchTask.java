package app.lyrics;

import android.net.Uri;
import android.text.TextUtils;

import lyrics.store.LyricsItem;

import net.jalvovia.NetworkClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Looks up lyrics for a song on a web search page.
 */
public final class LyricsFetchTask implements Callable {

    public final Object source;
    public final int type;

    public LyricsFetchTask(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    /**
     * Type 0 waits for the HTTP response on the calling thread. It returns an empty string, never
     * null, when no lyrics are found.
     */
    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                LyricsItem info = (LyricsItem) source;
                // The query is "lyrics", the title and the artist, joined by spaces. The search
                // page's base URL is a setting; the query is percent-encoded, so "lyrics a b"
                // becomes q=lyrics%20a%20b.
                String url = Uri.parse(LyricsSettings.getSearchBaseUrl()).buildUpon().appendPath("search")
                        .appendQueryParameter("q", "lyrics " + info.getTitle() + " " + info.getArtist()).toString();
                OkHttpClient client = NetworkClient.sharedHolder.client;
                Request request = new Request.Builder().url(url).get().build();
                String lyrics = null;
                String result = "";
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // A missing body is treated as an empty page, which skips parsing.
                        String html = body == null ? "" : body.string();
                        if (!TextUtils.isEmpty(html)) {
                            // Style and script blocks go first so their text is not matched as body
                            // content. Newlines become <br> and are turned back into \n after the
                            // blocks are joined.
                            String page = HtmlRegexes.styleRegex.replace(html, "");
                            page = HtmlRegexes.scriptRegex.replace(page, "");
                            page = HtmlRegexes.newlineRegex.replace(page, "<br>");
                            Matcher matcher = HtmlRegexes.bodyRegex.toPattern().matcher(page);
                            // Without a body element the result stays empty.
                            if (matcher.find()) {
                                Document doc = Jsoup.parse(matcher.group());
                                doc.outputSettings().prettyPrint(false);
                                // Only the first <main> element is used. Without one the result
                                // stays empty.
                                Element main = doc.selectFirst("main");
                                // Text blocks are the non-empty div children of <main>; at most
                                // five are joined, with no separator between them.
                                if (main != null) {
                                    StringBuilder joined = new StringBuilder();
                                    int taken = 0;
                                    for (Element node : main.children()) {
                                        if (taken < 5 && "div".equals(node.tagName()) && node.childNodeSize() > 0) {
                                            joined.append(node.html());
                                            taken++;
                                        }
                                    }
                                    lyrics = joined.toString().replace("<br>", "\n");
                                }
                            }
                            if (lyrics != null) {
                                result = lyrics;
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                // A failed response, an empty page, or a page with no usable blocks all give the
                // empty string.
                return result;
            // Excluding a directory, the other kind this task once had, is DirectoryExcludeTask.
            default:
                throw new IllegalArgumentException("LyricsFetchTask kind " + type);
        }
    }
}
