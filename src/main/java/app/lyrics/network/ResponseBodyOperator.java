package app.lyrics.network;

import dev.android.player.lyrics.provider.api.ApiException;
import dev.android.player.lyrics.provider.api.MusicResponseBody;

import ed.e_2;

import kk.b_2;
import kk.c_2;

// Unwraps the response body: emits its data on code 200, otherwise an ApiException.
public class ResponseBodyOperator<T> implements e_2<T, MusicResponseBody<T>> {

    /**
     * Subscription, errors and completion are forwarded unchanged. Only onNext inspects the body.
     */
    @Override
    public b_2<? super MusicResponseBody<T>> a(b_2<? super T> observer) {
        return new b_2<MusicResponseBody<T>>() {
            @Override
            public void onSubscribe(c_2 disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(MusicResponseBody<T> lyricsUrlLRC) {
                // Only code 200 forwards data, passed on as-is. Any other code, including other
                // 2xx values, becomes an ApiException carrying the server's code and msg.
                if (lyricsUrlLRC.code == 200) {
                    observer.onNext(lyricsUrlLRC.data);
                } else {
                    ApiException apiException = new ApiException(lyricsUrlLRC.code
                            , lyricsUrlLRC.msg);
                    observer.onError(apiException);
                }
            }


            @Override
            public void onError(Throwable e) {
                observer.onError(e);

            }


            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }

}
