/*
 * Lazily created singleton that sends log messages and exceptions to Firebase Crashlytics, unless
 * PromoterConfig reports that ads are disabled or non-personalized for the context. It also echoes
 * them to logcat when a listener is set. Both methods catch their own failures and print the stack
 * trace instead of passing them on.
 */
package logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

import app.ext.EmptyCallback;

import promo.consent.PromoterConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AppLogger {

    public static AppLogger instance;

    public LogListener listener;

    public void logMessage(Context context, String message) {

        try {
            if (!TextUtils.isEmpty(message)) {
                // With ads disabled, the message goes to logcat under ad_log instead. With ads
                // enabled but non-personalized, it is neither sent to Crashlytics nor written
                // under ad_log.
                if (!PromoterConfig.adsDisabled) {
                    if (!PromoterConfig.isNonPersonalized(context)) {
                        FirebaseCrashlytics.getInstance().log(message);
                    }
                } else {
                    Log.e("ad_log", message);
                }
                if (listener != null) {
                    // The cast throws ClassCastException if the listener is not an EmptyCallback;
                    // the surrounding catch then prints it and skips the ADLog line.
                    Objects.requireNonNull((EmptyCallback) listener);
                    Log.e("ADLog", message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logException(Context context, Throwable throwable) {

        try {
            throwable.printStackTrace();
            if (!PromoterConfig.adsDisabled && !PromoterConfig.isNonPersonalized(context)) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }

            if (listener != null) {
                Objects.requireNonNull((EmptyCallback) listener);
                Log.e("ADLog", "logException", throwable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static AppLogger getInstance() {

        if (instance == null) {
            instance = new AppLogger();
        }

        return instance;
    }


    public interface LogListener {
    }
}
