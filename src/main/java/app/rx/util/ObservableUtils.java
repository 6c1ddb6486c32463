/*
 * Static helpers for RxJava observables: composeIoMain moves subscription onto the io scheduler
 * and delivery onto the Android main thread, and concatTypeName joins a string with a Type's text
 * form.
 */
package app.rx.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class ObservableUtils {

   /**
    * Subscription runs on the io scheduler and emissions arrive on the main thread.
    */
   /** composeIoMain without a call-site name. */
   public static <T> Observable<T> composeIoMain(Observable<T> source) {
      return composeIoMain(source, "this.compose(RxIOMainCompose())");
   }

   /**
    * res is only the message used if the null check on the composed observable fails.
    */
   public static <T> Observable<T> composeIoMain(Observable<T> source, String res) {  
        Observable<T> composed = Observable.wrap(source
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()));
        Intrinsics.checkNotNullExpressionValue(composed, res);
        return composed;
   }

    public static String concatTypeName(String str, Type type) {
        // String concatenation uses the Type's toString, so "T: " with String.class gives "T:
        // class java.lang.String".
        return str + type;
    }
}
