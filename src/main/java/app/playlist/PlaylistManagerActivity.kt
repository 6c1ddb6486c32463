package app.playlist

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.ads.bw0
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

/** Opens the song manager (multi-select) on a playlist's songs, as a playlist page's "manage" does. */
object PlaylistManagerActivity {
    @JvmStatic
    fun start(context: Context, playlistId: Long) {
        val intent = Intent(context, ManagerActivity::class.java)
        intent.putExtra("ArgSource", bw0.i(context, playlistId) as java.io.Serializable?)
        intent.putExtra("ArgSourceType", 0)
        context.startActivity(intent)
    }
}
