package ltd.inston.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the outside core library's promoter service (not served), which polls the
 * promoter server for update/consent data: here it fetches nothing and stops at once.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("DownloadService", "promoter poll: not available in this build");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
