package dev.android.player.widget.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a 270 degree arc, open at the bottom; dragging along the arc sets the
 * progress.
 */
public class ArcSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /** Told of every progress change, with whether the user made it. */
    public abstract static class OnChangeListener {
        public abstract void onProgressChanged(float progress, float max, boolean fromUser);
    }

    /** An OnChangeListener for strength controls (bass, virtualizer). */
    public abstract static class OnStrengthChangeListener extends OnChangeListener {
        @Override
        public void onProgressChanged(float progress, float max, boolean fromUser) {
            onStrengthChanged(progress, max, fromUser);
        }

        public abstract void onStrengthChanged(float strength, float max, boolean fromUser);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float max = 100f;
    private float progress;
    private OnChangeListener listener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.set(trackPaint);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    /** The y, in the coordinates of the parent's parent, of the arc's start, where the thumb sits at 0. */
    public float getThumbLeftY() {
        float radius = (getHeight() - 2 * trackPaint.getStrokeWidth()) / 2f;
        return ((View) getParent()).getY() + getY() + getHeight() / 2f + radius * (float) Math.sin(Math.toRadians(START_ANGLE));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    private void update(float value, boolean fromUser) {
        progress = Math.max(0f, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress, max, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (max > 0) {
            canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * progress / max, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
                // Angle along the arc from its start, clockwise; the gap at the bottom snaps to
                // the nearer end.
                float along = (float) ((degrees - START_ANGLE + 720) % 360);
                if (along > SWEEP_ANGLE) {
                    along = along > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
                }
                update(max * along / SWEEP_ANGLE, true);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
