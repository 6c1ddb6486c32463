/*
 * Declares two Retrofit endpoints resolved against the base URL chosen at creation. One is a POST
 * that sends a LyricsUpload as the request body; the other is a GET that passes author and song as
 * query parameters.
 */
package app.lyrics.network;

import dev.android.player.lyrics.provider.api.MusicResponseBody;
import dev.android.player.lyrics.provider.data.LyricsUpload;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LyricsApi {

    @POST("music/fileup")
    Observable<MusicResponseBody<String>> uploadLyrics(@Body LyricsUpload lyricsUpload);

    @GET("music/lrcurl")
    Observable<MusicResponseBody<String>> fetchLyricsUrl(@Query("author") String author, @Query("song") String song);
}
