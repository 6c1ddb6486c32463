/*
 * Watches the system volume broadcast and, for media stream changes, reports the current volume,
 * the maximum and their ratio to a listener. Calling register attaches a VolumeReceiver to the
 * given context, and unregister detaches it; the registered flag makes repeated calls to either
 * harmless. The receiver holds the controller only through a WeakReference and reads the listener
 * field on each broadcast, so the listener can be set or cleared after registration.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * 它会检测系统媒体音量的变化，并且将这些变化通过接口回调通知出来。
 * 可以使用弱引用 WeakReference 来包装对象，从而在一定程度上避免内存泄漏的问题。
 */
public class VolumeController {

    public Context context;
    public AudioManager audioManager;
    public VolumeReceiver receiver;
    public VolumeListener listener;
    public boolean registered = false;

    public VolumeController( Context context) {

        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // -1 means there is no AudioManager; the receiver checks for volume >= 0 and skips the
        // callback in that case.
        return -1;
    }

    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // Fallback maximum when there is no AudioManager. Because getCurrentVolume then returns
        // -1, the receiver never reaches this value.
        return 15;
    }



    public void register() {
        if (!registered) {
            receiver = new VolumeReceiver(this); // 监听，BroadcastReceiver子类。需要一个弱引用(VolumeController)
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION"); // 注册过滤，广播Action。
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if ( registered ) {
            try {
                context.unregisterReceiver( receiver );
                // The listener is cleared only when unregisterReceiver succeeds. If that call
                // throws, registered stays true, so a later unregister tries again.
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public interface VolumeListener {
        void onVolumeChanged(int volume, int maxVolume, float percent);
    }

    /**
     *
     * 广播监听，接收系统音量变化广播。
     */
    public static class VolumeReceiver extends BroadcastReceiver {

        public WeakReference<VolumeController> controllerRef;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType == AudioManager.STREAM_MUSIC) {
                    // The reference is null once the controller has been garbage collected, and
                    // the broadcast is then ignored.
                    VolumeController controller = controllerRef.get();
                    if (controller != null) {
                        VolumeListener listener = controller.listener;
                        if (listener != null) {
                            int volume = controller.getCurrentVolume();
                            if (volume >= 0) {
                                int maxVolume = controller.getMaxVolume();
                                // The ratio is a fraction from 0 to 1; for example, volume 6 with
                                // a maximum of 15 gives 0.4.
                                listener.onVolumeChanged (volume, maxVolume, (float) volume * 1.0f / maxVolume);
                            }
                        }
                    }
                }
            }
        }

        public VolumeReceiver(VolumeController controller) {
            controllerRef = new WeakReference<>(controller);
        }
    }
}
