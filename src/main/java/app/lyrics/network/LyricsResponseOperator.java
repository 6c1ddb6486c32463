/*
 * Plugs into an RxJava chain through lift. It turns each String item into a LyricsResponse and
 * forwards subscription, error and completion signals unchanged to the downstream observer.
 */
package app.lyrics.network;

import com.google.gson.Gson;

import codec.TextCodec;

import dev.android.player.lyrics.provider.data.LyricsResponse;

import io.reactivex.rxjava3.core.ObservableOperator;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

// Decodes the encoded payload and parses it into a LyricsResponse.
public class LyricsResponseOperator implements ObservableOperator<LyricsResponse, String> {

    @Override
    public Observer<String> apply(Observer<? super LyricsResponse> observer) {
        return new Observer<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Handing the upstream Disposable straight through lets a downstream disposal
                // cancel the underlying source.
                observer.onSubscribe(disposable);
            }


            @Override
            public void onNext(String encodeStr) {
                try {
                    // A decode or JSON parse failure is sent downstream as onError with the caught
                    // exception, rather than thrown back into the upstream source.
                    String decode = TextCodec.decode(encodeStr);
                    observer.onNext(new Gson().fromJson(decode, LyricsResponse.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    observer.onError(e);

                }
            }


            @Override
            public void onError(Throwable th) {
                observer.onError(th);
            }


            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }
}
