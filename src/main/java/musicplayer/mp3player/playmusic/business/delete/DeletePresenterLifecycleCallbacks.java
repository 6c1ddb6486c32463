/*
 * Gives each AppCompatActivity its own delete presenter, created when the activity is created and
 * dropped from the map when it is destroyed.
 */
package musicplayer.mp3player.playmusic.business.delete;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityLifecycleAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeletePresenterLifecycleCallbacks extends ActivityLifecycleAdapter {
    /**
     * The map is keyed by identity hash code. On destroy the entry stays, set to null, so the key
     * set grows with every activity ever created.
     */
    public final Map<Integer, DeleteSongPresenterCompat> presenters = new LinkedHashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof AppCompatActivity) {
            // The presenter is built during onCreate, so its registerForActivityResult calls run
            // before the activity reaches STARTED, as AndroidX requires.
            this.presenters.put(activity.hashCode(), new DeleteSongPresenterCompat((AppCompatActivity) activity));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            this.presenters.put(activity.hashCode(), null);
        }
    }
}
