package app.ui.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Gestures on a player view: a tap or a swipe up clicks it, a swipe down closes its screen;
 * subclasses decide what the gestures do.
 * While a finger is down the view shows as pressed (handler messages 1 and 2).
 */
public class TouchDelegateHelper implements View.OnTouchListener {

    /** Where the current gesture started; reset() forgets it. */
    public static final class SwipeDetector {
        float downX;
        float downY;
        long downTime = -1;

        public void reset() {
            downTime = -1;
        }
    }

    public final SwipeDetector detector = new SwipeDetector();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Handler handler;
    public View targetView;
    public View.OnTouchListener listener;

    public void attach(View view) {
        onAttachedToWindow(view);
    }

    public void onAttachedToWindow(View view) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));
        }
        targetView = view;
        listener = this;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                detector.downX = event.getX();
                detector.downY = event.getY();
                detector.downTime = event.getEventTime();
                handler.sendEmptyMessage(1);
                return true;
            case MotionEvent.ACTION_UP:
                handler.sendEmptyMessage(2);
                if (detector.downTime < 0) {
                    return true;
                }
                float dx = event.getX() - detector.downX;
                float dy = event.getY() - detector.downY;
                detector.reset();
                if (Math.abs(dy) > 3 * touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0) {
                        onSlideUp();
                    } else {
                        onSlideDown();
                    }
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    onGoFullscreenClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessage(2);
                detector.reset();
                return true;
            default:
                return true;
        }
    }

    /** A finger went down: the view shows as pressed. */
    public void handleStart() {
        if (targetView != null) {
            targetView.setPressed(true);
        }
    }

    /** The finger left: the view no longer shows as pressed. */
    public void handleStop() {
        if (targetView != null) {
            targetView.setPressed(false);
        }
    }

    public void onGoFullscreenClick() {
        if (targetView != null) {
            targetView.performClick();
        }
    }

    public void onSlideUp() {
        onGoFullscreenClick();
    }

    /** Closes the screen the view is on, as a swipe down closes the full-screen player. */
    public void onSlideDown() {
        if (targetView != null && targetView.getContext() instanceof android.app.Activity) {
            ((android.app.Activity) targetView.getContext()).finish();
        }
    }
}
