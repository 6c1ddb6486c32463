package app.lyrics;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import lyrics.store.LyricsItem;

import app.player.tasks.ExcludeUtils;
import app.moreactions.FolderMoreDialog;
import app.proxy.Call;
import collections.ListUtils;
import kotlin.Unit;
import net.jalvovia.NetworkClient;
import kotlin.text.StringsKt;
import http.HttpClient;
import http.Request;
import http.Response;
import http.ResponseBody;
import parsing.ParseCallback;
import app.html.walk.ElementCollector;

import dev.android.player.framework.data.model.Directory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Either looks up lyrics for a song on a web search page, or excludes a directory from the library.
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
                Intrinsics.checkNotNullParameter(info, "$info");
                HtmlRegexes regexes = HtmlRegexes.INSTANCE;
                // The query is "lyrics", the title and the item's lyrics field, joined by spaces.
                // Uri.Builder percent-encodes it, so "lyrics a b" becomes q=lyrics%20a%20b.
                String url = new Uri.Builder().scheme("https").authority("www.google.com").appendPath("search")
                        .appendQueryParameter("q", "lyrics " + info.getTitle() + " " + info.getLyrics()).toString();
                Intrinsics.checkNotNullExpressionValue(url, "Builder().scheme(\"https\"\u2026              .toString()");
                HttpClient client = NetworkClient.INSTANCE.client;
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                String lyrics = null;
                builder.method("GET", null);
                Response response = ((Call) client.newCall(builder.build())).execute();
                String result = "";
                if (response.isSuccessful()) {
                    ResponseBody body = response.body;
                    String html;
                    // A missing body is treated as an empty page, which skips parsing.
                    if (body == null || (html = body.string()) == null) {
                        html = "";
                    }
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
                            String bodyHtml = matcher.group();
                            org.jsoup.parser.a_2 parser = new org.jsoup.parser.a_2();
                            parser.z(new StringReader(bodyHtml), "", new ParseCallback(parser));
                            parser.g();
                            parser.b.d();
                            parser.b = null;
                            parser.c = null;
                            parser.e = null;
                            parser.i = null;
                            Document doc = parser.d;
                            Objects.requireNonNull(doc);
                            android.widget.toast.b_2.p("main");
                            org.jsoup.select.c_2.p_2 mainTag = new org.jsoup.select.c_2.p_2("main");
                            Elements elements = new Elements();
                            org.jsoup.select.d_2.b(new ElementCollector(doc, elements, mainTag), doc);
                            // Only the first <main> element is used. Without one the result stays
                            // empty.
                            org.jsoup.nodes.h_2 main = elements.size() > 0 ? (org.jsoup.nodes.g_2) elements.get(0) : null;
                            Iterable children;
                            ArrayList blocks;
                            // Text blocks are the non-empty div children of <main>
                            if (main != null && (children = main.m()) != null) {
                                blocks = new ArrayList<>();
                                for (Object child : children) {
                                    org.jsoup.nodes.h_2 node = (org.jsoup.nodes.h_2) child;
                                    if (Intrinsics.areEqual(node.y(), "div") && node.l() > 0) {
                                        blocks.add(child);
                                    }
                                }
                            } else {
                                blocks = null;
                            }

                            if (blocks != null) {
                                // At most five text blocks are joined, with no separator between
                                // them.
                                List firstBlocks = ListUtils.take(blocks, 5);
                                if (firstBlocks != null) {
                                    lyrics = StringsKt.replace(ListUtils.joinToString(firstBlocks, "", null, null, 0, null, ElementToStringMapper.INSTANCE, 30), "<br>", "\n", false);
                                }
                            }
                            if (lyrics != null) {
                                result = lyrics;
                            }
                        }
                    }
                }
                // A failed response, an empty page, or a page with no usable blocks all give the
                // empty string.
                return result;
            // Any other type excludes the directory's path as a one-element list and returns Unit.
            default:
                Directory directory = (Directory) source;
                int folderCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(directory, "$directory");
                String path = directory.path;
                Intrinsics.checkNotNullExpressionValue(path, "directory.path");
                List list = Collections.singletonList(path);
                Intrinsics.checkNotNullExpressionValue(list, "singletonList(path)");
                ExcludeUtils.insertExcludes(list);
                return Unit.INSTANCE;
        }
    }
}
