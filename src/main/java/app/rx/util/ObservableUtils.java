package app.rx.util;

import reactive.AppConfig;
import rx.scheduler.Schedulers;
import schedulers.ComputationScheduler;

import com.google.android.gms.internal.ads.gy;

import java.lang.reflect.Type;

public final class ObservableUtils {

   /**
    * Subscription runs on the computation scheduler and emissions arrive on getScheduler's
    * scheduler.
    */
   public static AppConfig composeIoMain(AppConfig source, String res) {  
        AppConfig composed = AppConfig.compose(source
            .subscribeOn(ComputationScheduler.computation)
            .observeOn(Schedulers.getScheduler()));
        gy.f(composed, res);
        return composed;
   }

    /**
     * A null type appends "null".
     */
    public static String concatTypeName(String str, Type type) {
        return str + type;
    }
}
