/*
 * Sits between a Retrofit Observable of MusicResponseBody and its consumer, so subscribers receive
 * only the data payload. Server-side failures arrive on the same error path as transport errors.
 */
package app.lyrics.network;

import dev.android.player.lyrics.provider.api.ApiException;
import dev.android.player.lyrics.provider.api.MusicResponseBody;

import io.reactivex.rxjava3.core.ObservableOperator;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

// Unwraps the response body: emits its data on code 200, otherwise an ApiException.
public class ResponseBodyOperator<T> implements ObservableOperator<T, MusicResponseBody<T>> {

    @Override
    public Observer<? super MusicResponseBody<T>> apply(Observer<? super T> observer) {
        return new Observer<MusicResponseBody<T>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(MusicResponseBody<T> lyricsUrlLRC) {
                // Only code 200 counts as success; any other code becomes an error, even another
                // 2xx value or a body that carries data.
                if (lyricsUrlLRC.code == 200) {
                    observer.onNext(lyricsUrlLRC.data);
                } else {
                    // The exception carries the server's code and msg, so a body with code 404 and
                    // a message reaches the subscriber's onError with both values intact.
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
