package app.player.tasks;

import android.content.Context;
import android.content.Intent;

import app.util2.AppPrefs;
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;

/** Where an unhappy rating leads: the feedback screen, and a later rate-us ask. */
public final class AppRater {
    private AppRater() {
    }

    /** Opens the feedback screen ("Not really" in the like-the-app ask). */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A low rating is not a store rating: the rate-us ask stays due after its next delay. */
    public static void remindLater(Context context) {
        AppPrefs.getInstance(context);
        AppPrefs.preferences.edit().putBoolean("has_rated_us", false).apply();
    }
}
