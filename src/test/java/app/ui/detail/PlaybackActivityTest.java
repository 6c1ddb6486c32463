package app.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.activity.ActivityStack;
import app.activity.ActivityStackLifecycleAdapter;
import app.playback.MusicServiceBridge;
import app.playback.SessionState;
import appcontext.AppContextHolder;
import dev.android.player.business.service.MusicService;
import dev.android.player.core.exception.PlayerFileNotFoundException;
import musicplayer.mp3player.playmusic.R;

/** The base of the app's screens binds the music service and shows playback errors while in front. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    private static Intent trackError(Object error) {
        return new Intent("musicplayer.mp3player.playmusic.trackerror").putExtra("Error", (java.io.Serializable) error);
    }

    /** The bridge and session state are static and outlive this test's Application. */
    @After
    public void forgetTheService() {
        MusicServiceBridge.service = null;
        SessionState.receiversRegistered = false;
    }

    @Test
    public void bindsTheServiceAndToastsTrackErrorsOnlyInFront() {
        Application app = RuntimeEnvironment.getApplication();
        // What MusicApplication does first (it is not in the build yet).
        AppContextHolder.set(app);
        app.registerActivityLifecycleCallbacks(new ActivityStackLifecycleAdapter(ActivityStack.getInstance()));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Robolectric hands a bind to the music service the real service's binder.
        Intent bind = new Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService.class);
        MusicService service = Robolectric.buildService(MusicService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));

        // The theme the manifest gives the screens built on it (MainActivity is not in the build yet).
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        PlaybackActivity activity = controller.get();
        assertNotNull(activity.controller);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicServiceBridge.connectionsByContext.containsKey(activity.controller.base));
        assertNotNull(MusicServiceBridge.service);

        app.sendBroadcast(trackError(new PlayerFileNotFoundException("/music/gone.mp3")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.error_playing_file_error), ShadowToast.getTextOfLatestToast());

        // An extra that is not a Throwable gets the normal message.
        app.sendBroadcast(trackError("broken"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.error_playing_normal), ShadowToast.getTextOfLatestToast());

        // Another screen on top of it: the error is not shown by this one.
        ActivityController<android.app.Activity> other = Robolectric.buildActivity(android.app.Activity.class).setup();
        ShadowToast.reset();
        app.sendBroadcast(trackError(new PlayerFileNotFoundException("/music/gone.mp3")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        other.pause().stop().destroy();

        android.content.ContextWrapper wrapper = activity.controller.base;
        controller.pause().stop().destroy();
        assertNull(activity.controller);
        assertFalse(MusicServiceBridge.connectionsByContext.containsKey(wrapper));
    }
}
