package app.player.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;

/** Where a user who does not like the app (or rates it below five stars) is sent: the feedback screen. */
public final class AppRater {
    private AppRater() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A low rating is not stored as rated, so the ask may come again later; meanwhile, feedback. */
    public static void remindLater(Context context) {
        launch(context);
    }
}
