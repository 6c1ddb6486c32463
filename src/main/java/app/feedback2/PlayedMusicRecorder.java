package app.feedback2;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefsWrapper;

/**
 * Kind 6 of app.events.SingletonCallback, moved out of it so FeedbackAskHelper does not wait for
 * the other screens SingletonCallback serves: records that music has played (IS_PLAYED_MUSIC),
 * which the first like-the-app ask needs.
 */
public final class PlayedMusicRecorder implements Consumer<Boolean> {
    @Override
    public void accept(Boolean o) {
        Boolean played = (Boolean) o;
        FeedbackAskHelper tracker = FeedbackAskHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(played, "it");
        boolean booleanValue = played;
        // Once IS_PLAYED_MUSIC is already true, no write happens and the tracker's
        // subscription is disposed. Otherwise the received value is written.
        if (tracker.getPrefs().getBoolean("IS_PLAYED_MUSIC", false)) {
            FeedbackAskHelper.subscription.dispose();
        } else {
            PrefsWrapper.Editor editor = (PrefsWrapper.Editor) tracker.getPrefs().edit();
            // The value goes into both the wrapper's map and the delegate editor before
            // apply, keeping the two in step.
            editor.values.put("IS_PLAYED_MUSIC", booleanValue);
            editor.delegate.putBoolean("IS_PLAYED_MUSIC", booleanValue);
            editor.apply();
        }
    }
}
