/*
 * Builds a bare FrameLayout as the whole content view and places SettingsFragment in it.
 */
package musicplayer.mp3player.playmusic.ui.settings

import android.os.Bundle
import android.widget.FrameLayout
import app.activity.BaseActivity
import app.ui.settings.SettingsFragment

/** Settings screen: hosts SettingsFragment, which builds its items from R.xml.settings. */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.R.id.content
        setContentView(container)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the earlier fragment, so adding one only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }
}
