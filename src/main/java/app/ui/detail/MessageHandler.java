/*
 * Routes Handler messages to a TouchDelegateHelper: what 1 runs handleStart, what 2 runs
 * handleStop.
 */
package app.ui.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards handler messages 1 and 2 to the touch delegate helper.
 */
public final class MessageHandler implements Handler.Callback {
    public final TouchDelegateHelper target;

    public MessageHandler(TouchDelegateHelper target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        TouchDelegateHelper targetDelegateHelper = this.target;
        switch (msg.what) {
            case 1:
                targetDelegateHelper.handleStart();
                break;

            case 2:
                targetDelegateHelper.handleStop();
                break;

            default:
                return false;
        }
        // Returns false even after handling, so the Handler still runs its own handleMessage;
        // unknown codes return false without touching the target.
        return false;
    }
}
