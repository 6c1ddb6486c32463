package musicplayer.mp3player.playmusic.ui.settings.debug;

import android.os.Bundle;

import app.activity.BaseActivity;
import app.debug.adprefs.DebugAdPrefFragment;

/**
 * The developer screen for the ad config entries that DebugActivity opens: it hosts
 * DebugAdPrefFragment, handing it the intent's extras as arguments ("extra_arg_key" names the
 * entry).
 */
public class DebugAdPreferenceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            DebugAdPrefFragment fragment = new DebugAdPrefFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
