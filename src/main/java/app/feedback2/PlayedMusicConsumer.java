package app.feedback2;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsWrapper;

/**
 * Kind 6 of {@link app.events.SingletonCallback}, moved out of it so FeedbackAskHelper does not
 * wait for the other screens SingletonCallback serves: records that music was played.
 */
public final class PlayedMusicConsumer implements Consumer {

    @Override
    public void accept(Object o) {
                Boolean played = (Boolean) o;
                Intrinsics.checkNotNullExpressionValue(played, "it");
                boolean booleanValue = played;
                // Once IS_PLAYED_MUSIC is already true, no write happens and the tracker's
                // subscription is disposed. Otherwise the received value is written.
                if (FeedbackAskHelper.INSTANCE.getPrefs().getBoolean("IS_PLAYED_MUSIC", false)) {
                    FeedbackAskHelper.subscription.dispose();
                } else {
                    PrefsWrapper.Editor editor = (PrefsWrapper.Editor) FeedbackAskHelper.INSTANCE.getPrefs().edit();
                    // The value goes into both the wrapper's map and the delegate editor before
                    // apply, keeping the two in step.
                    editor.values.put("IS_PLAYED_MUSIC", booleanValue);
                    editor.delegate.putBoolean("IS_PLAYED_MUSIC", booleanValue);
                    editor.apply();
                }
    }
}
