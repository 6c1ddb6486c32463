package app.lyrics.network;

import dev.android.player.lyrics.provider.api.MusicResponseBody;
import dev.android.player.lyrics.provider.data.LyricsUpload;

import ed.d_2;

import ok.a_2;
import ok.f_2;
import ok.o_2;
import ok.t_2;

/**
 * Relative paths resolve against the base URL passed to ApiServiceFactory.create, which must end
 * in '/'.
 */
public interface LyricsApi {

    @o_2("music/fileup")
    d_2<MusicResponseBody<String>> uploadLyrics(@a_2 LyricsUpload lyricsUpload);

    @f_2("music/lrcurl")
    d_2<MusicResponseBody<String>> fetchLyricsUrl(@t_2("author") String author, @t_2("song") String song);
}
