/*
 * When it receives the sync intent, the service syncs the media store and then processes playlists
 * returned for the last recorded sync time. startSync is the entry point that builds the intent.
 * The syncing flag lets one run proceed, and the sync time is kept in a private preferences file.
 */
package dev.android.player.framework.storage.sync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.velvetec.AppUtils
import app.velvetec.VelveTecUtil
import com.google.android.gms.internal.ads.bw0
import java.util.concurrent.atomic.AtomicBoolean

class VelveTecService : IntentService("VelveTecService") {
    @JvmField
    var syncing = AtomicBoolean(false)

    override fun onHandleIntent(intent: Intent?) {
        if (intent?.action == ACTION_SYNC) {
            // Only the caller that moves the flag from false to true runs the sync; a request that
            // arrives while it is true does nothing.
            if (syncing.compareAndSet(false, true)) {
                Log.d(TAG, "onHandleIntent() Start Time = ${System.currentTimeMillis()}")
                VelveTecUtil.syncMediaStore(this)
                // A playlist failure is printed and swallowed, so the flag is still cleared and
                // the service still stops.
                try {
                    syncPlaylist()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                syncing.set(false)
                stopSelf()
                Log.d(TAG, "onHandleIntent() End Time = ${System.currentTimeMillis()}")
            }
        }
    }

    private fun syncPlaylist() {
        val sharedPref =
            this.getSharedPreferences("PlayListSyncHelper", Context.MODE_PRIVATE)
        // Defaults to 0 when no sync time has been saved yet.
        val lastSyncTime = sharedPref.getLong("last_sync_time", 0)
        val playlists = AppUtils.getPlaylists(
            this@VelveTecService,
            lastSyncTime
        )
        for (list in playlists) {
            // Only a playlist for which bw0.k returns -1 is passed to bw0.d; its paths go to bw0.e
            // unless they are null.
            if (bw0.k(list.name) == -1L) {
                val id = bw0.d(list.name,0)
                list.paths?.let { bw0.e(id, it) }
            }
        }
        // The sync time is stored in seconds
        sharedPref.edit().putLong("last_sync_time", System.currentTimeMillis() / 1000)
            .apply()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private const val TAG = "VelveTecService"
        private const val ACTION_SYNC = "musicplayer.mp3player.playmusic.VelveTecService.SYNC"

        @JvmStatic
        fun startSync(context: Context) {
            // Any exception from starting the service is printed and not passed to the caller.
            try {
                val intent = Intent(context, VelveTecService::class.java)
                intent.action = ACTION_SYNC
                context.startService(intent)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }
}
