/*
 * Detects taps and long presses on a RecyclerView through a GestureDetector fed from the intercept
 * hook, and reports each to a listener with the adapter position of the row under the finger.
 */
package itemclick;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns single taps and long presses on a RecyclerView's rows into item clicks by adapter
 * position. Either listener may be null.
 */
public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public ItemClickTouchListener(RecyclerView recyclerView, OnItemClick onClick, OnItemClick onLongClick) {
        // The listener is built per instance so its callbacks capture this list and both click
        // listeners.
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The boolean from dispatch becomes onSingleTapUp's result, true only when a row
                // and listener handled the tap.
                return dispatch(recyclerView, e, onClick);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // onLongPress returns nothing, so dispatch's result is dropped here.
                dispatch(recyclerView, e, onLongClick);
            }
        });
    }

    /**
     * Finds the row under the event, then its adapter position; a missing row, null listener or
     * NO_POSITION (for example a row being removed) gives false and no callback.
     */
    private static boolean dispatch(RecyclerView recyclerView, MotionEvent e, OnItemClick listener) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || listener == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        listener.onItemClick(recyclerView, position);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event goes to the detector, but returning false leaves the touch with the
        // RecyclerView, so scrolling and the rows' own clicks keep working.
        detector.onTouchEvent(e);
        return false;
    }

    /**
     * Because interception never returns true, the RecyclerView never routes events here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
