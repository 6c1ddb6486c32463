/*
 * Renders time-stamped lyric rows as a vertically scrolling list drawn straight onto the canvas,
 * highlights the playing row and lets the user drag or fling to pick a row to seek to. setLrcData
 * loads rows; the next dispatchDraw wraps each row into segments and places them top-down from
 * dragOffsetY, recording positions that scrollToTime reads to animate the playing row toward the
 * middle. Drags and flings both go through doSeek, which shifts dragOffsetY, switches to SEEKING,
 * updates the timeline overlay and notifies the seek listener; delayed runnables restore NORMAL.
 */
package dev.android.player.lyrics.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import ui.listeners.LrcAnimationEndListener;
import ui.listeners.LrcAnimationUpdateListener;
import ui.listeners.LrcSeekListener;
import ui.listeners.LyricsStyle;
import ec.LyricRow;
import ec.LyricSegment;
import musicplayer.mp3player.playmusic.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LrcViewComponent extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Posted 3000 ms after each centered seek step, or run at once on cancel; shifts dragOffsetY
     * by selectedRowY minus half the height so the playing row's last line lands mid-view: height
     * 800 and selectedRowY 500 move everything up 100.
     */
    public final Runnable hideTimelineRunnable;

    /**
     * Posted 1000 ms after a seek step when rows are not centered; only restores NORMAL so
     * scrollToTime animates again.
     */
    public final Runnable resetStateRunnable;
    /**
     * Gets every touch from onTouchEvent; onDown and onScroll route drags into doSeek, onFling
     * starts the scroller that computeScroll drains through doSeek.
     */
    public final GestureDetector gestureDetector;
    public final PointF touchDownPoint;

    public LrcViewHolder viewHolder;
    public Scroller scroller;

    /**
     * Own list, refilled by setLrcData; the row objects are shared with the caller, and layoutRow
     * rewrites their segments and height on every draw.
     */
    public List<ec.LyricRow> rows = new ArrayList<>();
    public View timeline, loadingView;
    public ImageView playIcon;
    public TextView timeText, loadingText;

    /**
     * True when every row has kind 1, decided on the first draw after new data; enables the
     * highlighted row, the timeline band and time-driven scrolling.
     */
    public boolean centered;
    public int rowWidth;

    public int animationDuration;
    public int edgeFadeHeight;
    /**
     * animating is true while scrollAnimator runs; layoutDone stays false after setLrcData until
     * the next draw recomputes centered and rowWidth.
     */
    public Boolean animating, layoutDone;
    public float lastTouchY;
    public float drawY;
    /**
     * Baseline of the playing row's last line, captured while drawing and used by
     * hideTimelineRunnable to recenter.
     */
    public float selectedRowY;
    public int currentRowIndex;
    /**
     * Row a seek would land on; doSeek moves it by drag distance, and drawing overwrites it with
     * whichever row starts inside the timeline band.
     */
    public int seekRowIndex;
    public float trySelectRowY;


    public LrcSeekListener seekListener;
    /**
     * Baseline of the first row; drags add to it, clampDragOffset caps it, and exactly 0 means
     * reset.
     */
    public float dragOffsetY;
    public ValueAnimator scrollAnimator;


    public LrcViewComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        animating = false;
        centered = true;
        lastTouchY = 0F;
        lastTouchY = selectedRowY = trySelectRowY = 0f;
        currentRowIndex = DEFAULT_INDEX;
        seekRowIndex = DEFAULT_INDEX;
        dragOffsetY = 0F;
        drawY = 0F;
        drawY = 0;
        rowWidth = 100;
        animationDuration = 400;
        edgeFadeHeight = 80;
        layoutDone = Boolean.FALSE;

        hideTimelineRunnable = new Runnable() {
            @Override
            public void run() {
                timeline.setVisibility(View.INVISIBLE);
                viewHolder.state = LrcViewState.NORMAL;
                timeline.setVisibility(View.INVISIBLE);
                dragOffsetY -= selectedRowY - getHeight() / 2f;
                postInvalidate();
            }
        };
        resetStateRunnable = new Runnable() {
            @Override
            public void run() {
                viewHolder.state = LrcViewState.NORMAL;
            }
        };
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("GestureDetector", "onSingleTapConfirmed MotionEvent e = " + e);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Start point for the drag deltas in doSeek and the fling start position.
                lastTouchY = e.getY(0);
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("GestureDetector", "onFling MotionEvent e1 = " + e1.toString());
                Log.d("GestureDetector", "onFling MotionEvent e2 = " + e2.toString());
                Log.d("GestureDetector", "onFling MotionEvent velocityY = " + velocityY);
                // Fling starts at the last touch Y with vertical velocity divided by 1.125 and no
                // bounds; computeScroll replays its positions through doSeek like a drag.
                scroller.fling(0, (int) lastTouchY, 0, (int) (velocityY / 1.125), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("GestureDetector", "onScroll MotionEvent e1 = " + e1.toString());
                Log.d("GestureDetector", "onScroll MotionEvent e2 = " + e2.toString());
                Log.d("GestureDetector", "onScroll distanceY = " + distanceY);
                Log.d("GestureDetector", "onScroll distanceX = " + distanceX);
                doSeek(e2.getY());
                postInvalidate();
                return true;
            }

        });
        touchDownPoint = new PointF();


        // Both overlays are children of this layout, so super.dispatchDraw draws them before, and
        // beneath, the lyric text.
        this.inflate(getContext(), R.layout.layout_lrc_timeline, this);
        this.timeline = findViewById(R.id.lrc_timeline);
        playIcon = findViewById(R.id.play);
        timeText = findViewById(R.id.tv_time);
        playIcon.setOnClickListener(new ui.listeners.ClickDispatcher(this, 0));

        this.inflate(getContext(), R.layout.layout_lrc_loading, this);
        this.loadingView = findViewById(R.id.lrc_loading);
        this.loadingText = findViewById(R.id.lrc_loading_txt);

        viewHolder = new LrcViewHolder(getContext());
        viewHolder.init();
        this.scroller = new Scroller(getContext());
        // Replaces the 80 set above: the fade band matches the style's play icon size.
        edgeFadeHeight = viewHolder.style.playIconSize;
    }


    /**
     * Walks back to the last row with non-empty text (row 0 if none has text) and returns its
     * final segment, or null when it has none; doSeek uses its drawY to stop scrolling past the
     * end.
     */
    private LyricSegment getLastShowRow() {
        if (rows == null) return null;
        if (rows.size() > 0) {
            int size = rows.size() - 1;
            LyricRow row = null;
            for (int i = size; i >= 0; i--) {
                row = rows.get(i);
                if (Boolean.valueOf(!TextUtils.isEmpty(row.text))) {
                    break;
                }
            }

            if (row != null && row.segments != null && row.segments.size() > 0) {
                return row.segments.get(row.segments.size() - 1);
            }
        }

        return null;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isListEmpty(rows)) {
            timeline.setVisibility(INVISIBLE);
            loadingView.setVisibility(VISIBLE);
            loadingText.setText(getLrcSetting().text);
            return;
        }
        loadingView.setVisibility(INVISIBLE);

        // Runs once per data set. Example: width 1080, paddings 48 and 48, density 3 gives 984,
        // minus 270 for the 90 dp, so rowWidth 714 when centered.
        if (!layoutDone) {
            layoutDone = true;
            List<LyricRow> clone = rows;
            Objects.requireNonNull(getLrcSetting());
            viewHolder.init();
            // Rows are centered only when every row is of kind 1
            boolean areMultiTrack1 = true;
            for (LyricRow row1 : clone) {
                if (row1.kind != 1) {
                    areMultiTrack1 = false;
                    break;
                }
            }
            boolean areMultiTrack = areMultiTrack1;
            centered = areMultiTrack;
            float width5 = getWidth() - (getLrcSetting().paddingStart + getLrcSetting().paddingEnd);
            this.rowWidth = (int) (areMultiTrack ? width5 - dpToPx(90f) : width5);
        }

        // Text anchor x: middle by default, start padding for LEFT, width minus end padding for
        // RIGHT.
        float txtPositionX = getWidth() / 2.0f;
        switch (getLrcSetting().alignment) {
            case LEFT:
                txtPositionX = getLrcSetting().paddingStart;
                break;
            case RIGHT:
                txtPositionX = getWidth() - getLrcSetting().paddingEnd;
                break;
            default:
                break;
        }

        int height = getHeight();
        Log.d("LrcViewComponent", "dispatchDraw = " + viewHolder.state);

        // Clamping first turns a reset offset of 0 into the starting baseline.
        clampDragOffset();
        drawY = dragOffsetY;
        Log.d("LrcViewComponent", "mDragRowPositionY = " + drawY);
        for (int index = 0; index < rows.size(); index++) {
            LyricRow row = rows.get(index);
            if (centered) {
                // Playing row uses the active paint at highlightTextSize, and its last line's
                // baseline goes into selectedRowY.
                if (index == currentRowIndex) {
                    List<ec.LyricSegment> segments = row.segments;
                    TextPaint activePaint = viewHolder.activePaint;

                    Objects.requireNonNull(getLrcSetting());
                    boolean set = centered;
                    if (set) {
                        activePaint.setTextSize(1);
                        activePaint = viewHolder.activePaint;
                        activePaint.setTextSize(getLrcSetting().highlightTextSize);
                    } else {
                        activePaint.setTextSize(0);
                        activePaint = viewHolder.activePaint;
                        activePaint.setTextSize(getLrcSetting().rowHeight);
                    }

                    layoutRow(activePaint, row);
                    for (ec.LyricSegment segment3 : segments) {
                        segment3.drawY = drawY;
                        if (segment3.drawY <= edgeFadeHeight) {
                            applyEdgeGradient(activePaint, 0);
                        } else if (segment3.drawY >= getHeight() - edgeFadeHeight) {
                            applyEdgeGradient(activePaint, 1);
                        } else {
                            activePaint.setShader(null);
                        }
                        canvas.drawText(segment3.text, txtPositionX, segment3.drawY, activePaint);
                        float drawY1 = drawY;
                        drawY = drawY1 + segment3.height + segment3.spacing;
                    }
                    if (segments.size() > 0 && set) {
                        selectedRowY = segments.get(segments.size() - 1).drawY;
                    }
                    continue;
                }

                int timeLineY = (int) timeline.getY();
                int timeLineHeight = timeline.getMeasuredHeight();

                Log.d("LrcViewComponent", "TimeLineY = " + timeLineY);
                Log.d("LrcViewComponent", "TimeLineHeight = " + timeLineHeight);
                // Another row whose starting baseline lies inside the timeline's vertical span
                // gets the timeline paint and becomes the seek target.
                if (drawY >= timeLineY && drawY <= (timeLineY + timeLineHeight)) {
                    TextPaint paint = viewHolder.timelinePaint;
                    layoutRow(paint, row);
                    for (LyricSegment segment2 : row.segments) {
                        segment2.drawY = drawY;
                        if (segment2.drawY <= edgeFadeHeight) {
                            applyEdgeGradient(paint, 0);
                        } else if (segment2.drawY >= getHeight() - edgeFadeHeight) {
                            applyEdgeGradient(paint, 1);
                        } else {
                            paint.setShader(null);
                        }
                        canvas.drawText(segment2.text, txtPositionX, segment2.drawY, paint);
                        float drawY1 = drawY;
                        drawY = drawY1 + segment2.height + segment2.spacing;
                    }
                    seekRowIndex = index;
                    trySelectRowY = drawY;
                    Log.d("LrcViewComponent", "TrySelectRowPositionY " + trySelectRowY);
                    Log.d("LrcViewComponent", "TrySelectRowPosition " + seekRowIndex);
                    continue;
                }
            }
            // Remaining rows, and every row when not centered, use the normal paint.
            drawRow(row, canvas, txtPositionX);
        }
    }

    /**
     * Lays the row out with the normal paint and draws each line at the running drawY, advancing
     * past the line and its spacing.
     */
    public final void drawRow(LyricRow row, Canvas canvas, float txtPositionX) {
        TextPaint paint1 = viewHolder.normalPaint;
        layoutRow(paint1, row);
        for (LyricSegment segment1 : row.segments) {
            segment1.drawY = drawY;
            // A shader is set or cleared on every line because the paints are shared; a gradient
            // left from an edge row would otherwise fade middle rows.
            if (segment1.drawY <= edgeFadeHeight) {
                applyEdgeGradient(paint1, 0);
            } else if (segment1.drawY >= getHeight() - edgeFadeHeight) {
                applyEdgeGradient(paint1, 1);
            } else {
                paint1.setShader(null);
            }
            canvas.drawText(segment1.text, txtPositionX, segment1.drawY, paint1);
            drawY += segment1.height + segment1.spacing;
        }
    }

    /**
     * Once a move is more vertical than horizontal since pointer-down, asks the parent to stop
     * intercepting so the drag stays here; lifting the finger lets it intercept again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = ev.getX();
                touchDownPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - touchDownPoint.x;
                float dy = y - touchDownPoint.y;
                boolean moveYAxis = Math.abs(dy) > (Math.abs(dx));
                if (moveYAxis) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public final void layoutRow(TextPaint paint, LyricRow row) {
        String text = row.text;
        row.segments.clear();
        row.height = 0;
        if (!TextUtils.isEmpty(text)) {
            float width = rowWidth;
            List segments1 = new ArrayList<String>();
            if (!TextUtils.isEmpty(text)) {
                StaticLayout staticLayout1 = new StaticLayout(text, paint, (int) width, Layout.Alignment
                        .ALIGN_CENTER, 0, 0, true);
                for (int i1 = 0; i1 < staticLayout1.getLineCount(); i1++) {
                    segments1.add(text.substring(staticLayout1.getLineStart(i1), staticLayout1.getLineEnd(i1)));
                }
            }

            int index = 0;
            for (int i = 0; i < segments1.size(); i++) {
                String segmentText = (String) segments1.get(i);

                Rect rect_s = new Rect();
                paint.getTextBounds(segmentText, 0, segmentText.length(), rect_s);
                int h = rect_s.height();
                row.height = row.height + h;
                LyricSegment segment;
                if (i == segments1.size() - 1) {
                    row.height = row.height + getLrcSetting().normalTextSize;
                    segment = new ec.LyricSegment(index, segmentText, h, getLrcSetting().normalTextSize);
                    index++;
                } else {
                    row.height = (int) (row.height + getLrcSetting().normalTextSize / 4.0f);
                    segment = new ec.LyricSegment(index, segmentText, h, getLrcSetting().normalTextSize / 4.0f);
                    index++;
                }

                row.segments.add(segment);

            }
        } else {
            // Empty text still gets one blank segment twice the height of an A, so blank rows keep
            // vertical space.
            Rect rect_s = new Rect();
            paint.getTextBounds("A", 0, "A".length(), rect_s);
            int h = rect_s.height() * 2;
            row.height = row.height + h + getLrcSetting().normalTextSize;
            LyricSegment segment = new ec.LyricSegment(0, " ", h, getLrcSetting().normalTextSize);
            row.segments.add(segment);
        }

        int temp = (int) row.height;
        if (temp > 0) {
            row.height = (int) (temp - getLrcSetting().normalTextSize);
        }
    }

    /**
     * Acts only with rows present and centered. A row matches when its time is at most the given
     * time and below the next row's; the last row needs a strictly later time. Rows at 0, 5000 and
     * 9000 put 6000 on row 1.
     */
    public void scrollToTime(long time) {
        Log.d("LrcViewComponent", "smoothScrollToTime = time = " + time);
        if (!isListEmpty(rows) && centered) {
            // While seeking, only moves currentRowIndex forward and redraws, leaving dragOffsetY
            // as the user left it.
            if (viewHolder.state != LrcViewState.NORMAL) {
                for (int i = currentRowIndex; i < rows.size(); i++) {
                    boolean contained;
                    LyricRow row = rows.get(i);
                    LyricRow row2;
                    boolean contained2;

                    row2 = (i + 1 == rows.size()) ? null : rows.get(i + 1);
                    contained = time >= row.time && row2 != null && time < row2.time;

                    contained2 = time > row.time && row2 == null;

                    if (contained || contained2) {
                        currentRowIndex = i;
                        break;
                    }
                }
                this.postInvalidate();
                return;
            }
            // end() jumps a running animation to its final value and fires its end listener before
            // a new one starts.
            if (Boolean.valueOf(Boolean.valueOf(animating).booleanValue() && scrollAnimator != null)) {
                scrollAnimator.end();
                animating = false;
            }
            for (int i = 0; i < rows.size(); i++) {
                LyricRow row = rows.get(i);
                LyricRow row2;
                row2 = (i + 1 == rows.size()) ? null : rows.get(i + 1);
                boolean contained = time >= row.time && row2 != null && time < row2.time;
                boolean contained2 = time > row.time && row2 == null;

                if (!(contained || contained2)) {
                    continue;
                }

                if (i == currentRowIndex) {
                    return;
                }

                if (!Boolean.valueOf(isListEmpty(rows) ||
                        currentRowIndex >= rows.size())) {
                    List<ec.LyricSegment> oldSegments = rows.get(currentRowIndex).segments;
                    List<ec.LyricSegment> newSegments = row.segments;
                    // Both rows need segments from an earlier draw, since the target comes from
                    // where the new row was last drawn.
                    if (Boolean.valueOf(!isListEmpty(oldSegments) && !isListEmpty(newSegments))) {
                        // Target is the gap between the new row's first baseline and half the
                        // highlight size below center: height 800, highlightTextSize 48 and
                        // baseline 600 give 424 - 600 = -176, lifting the rows.
                        float viewCenter = (float) getHeight() / 2.0f + getLrcSetting().highlightTextSize / 2.0f;
                        float baselineOffset = viewCenter - (float) newSegments.get(0).drawY;
                        float oldOffset = dragOffsetY;
                        if (scrollAnimator != null)
                            scrollAnimator.cancel();

                        scrollAnimator = ValueAnimator.ofFloat(new float[]{0.0f, baselineOffset});
                        scrollAnimator.setDuration(animationDuration);

                        // The listeners get the start offset and the new index i; this path does
                        // not set currentRowIndex itself.
                        scrollAnimator.addUpdateListener(new LrcAnimationUpdateListener(this, oldOffset));
                        scrollAnimator.addListener(new LrcAnimationEndListener(this, i, baselineOffset));

                        animating = true;
                        scrollAnimator.start();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rows == null || rows.size() == 0) {
            return super.onTouchEvent(event);
        } else {
            float dx, dy;
            dy = dx = 0f;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownPoint.x = event.getX();
                    touchDownPoint.y = event.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    dx = event.getX() - touchDownPoint.x;
                    dy = event.getY() - touchDownPoint.y;
                    break;
                }
                // A cancelled gesture hides the timeline at once instead of waiting for the
                // delayed hide.
                case MotionEvent.ACTION_CANCEL: {
                    if (centered) {
                        hideTimelineRunnable.run();
                    }
                }
            }
            gestureDetector.onTouchEvent(event);

            // ACTION_DOWN is always consumed so the rest of the gesture arrives; later events only
            // when mostly vertical and inside the on-screen rectangle narrowed by 10 dp top and
            // bottom.
            Rect viewGlobalRect = new Rect();
            this.getGlobalVisibleRect(viewGlobalRect);
            int topMargin = viewGlobalRect.top;
            topMargin += dpToPx(10);
            viewGlobalRect.set(0, topMargin, viewGlobalRect.right, viewGlobalRect.bottom - dpToPx(10));

            boolean isContained = viewGlobalRect.contains((int) event.getRawX(), (int) event
                    .getRawY());
            boolean vertical = Math.abs(dy) > Math.abs(dx);
            return (isContained && vertical) || event.getAction() == MotionEvent.ACTION_DOWN;
        }
    }

    /**
     * Copies the list (null leaves it empty), marks layout stale and resets indices and offsets;
     * the 0 offset becomes the start baseline on the next draw.
     */
    public void setLrcData(List<ec.LyricRow> lyricRows) {
        layoutDone = false;
        rows.clear();
        if (lyricRows != null) {
            rows.addAll(lyricRows);
        }

        lastTouchY = 0f;
        currentRowIndex = DEFAULT_INDEX;
        seekRowIndex = DEFAULT_INDEX;
        dragOffsetY = 0f;
        drawY = 0f;
        postInvalidate();
    }

    /**
     * Moves the list by the touch Y change since lastTouchY. While the last text row's final line
     * is at or below mid-height, the seek index moves by the change integer-divided by rowHeight:
     * rowHeight 60 and -130 give 2 rows later. Once that line is above the middle, an upward drag
     * is undone so the list stops at its end.
     */
    public final void doSeek(float touchY) {
        if (isListEmpty(rows)) return;
        viewHolder.state = LrcViewState.SEEKING;
        LyricSegment sg = getLastShowRow();

        float distanceY = touchY - lastTouchY;

        dragOffsetY += distanceY;

        if (sg == null || sg.drawY >= getHeight() / 2f) {
            int rowOffset = Math.abs((int) distanceY / viewHolder.style.rowHeight);
            Log.d("LrcViewComponent", "doSeek OffsetY = " + distanceY);
            Log.d("LrcViewComponent", "doSeek rowOffset = " + rowOffset);
            if (distanceY < 0) {
                seekRowIndex += rowOffset;
            } else if (distanceY > 0) {
                seekRowIndex -= rowOffset;
            }
            seekRowIndex = Math.max(0, seekRowIndex);
            seekRowIndex = Math.min(seekRowIndex, rows.size() - 1);
        } else if (distanceY < 0) {
            dragOffsetY -= distanceY;
        }


        clampDragOffset();
        lastTouchY = touchY;


        if (rows.get(seekRowIndex) != null && centered) {
            String text = rows.get(seekRowIndex).timeLabel;
            timeText.setText(text);
            // Removing the pending hide before reposting restarts the 3-second timer on every
            // step.
            timeline.removeCallbacks(hideTimelineRunnable);
            timeline.setVisibility(VISIBLE);
            timeline.postDelayed(hideTimelineRunnable, 3000);
        }

        if (!centered) {
            removeCallbacks(resetStateRunnable);
            postDelayed(resetStateRunnable, 1000);
        }

        // Reports the seek row and its time with 0 as the first argument.
        if (seekListener != null) {
            LyricRow row = rows.get(seekRowIndex);
            LyricRow source = rows.get(seekRowIndex);

            long time = source.time;
            seekListener.onSeek(0, row, time);
        }
    }

    public LyricsStyle getLrcSetting() {
        return viewHolder.style;
    }

    public void setLrcViewSeekListener(LrcSeekListener seekListener) {
        this.seekListener = seekListener;
    }


    /**
     * Rounds half up: 10 dp at density 2.75 is 27.5, plus 0.5, truncated to 28.
     */
    public final int dpToPx(float dpi) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return (int) (dpi * dm.density + 0.5f);
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            doSeek(scroller.getCurrY());
            postInvalidate();
        }
    }

    public final boolean isListEmpty(final List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Caps dragOffsetY at half the height when centered, else at edgeFadeHeight, so the first row
     * never starts lower; exact 0 becomes that cap, so new data starts mid-view (400 in an
     * 800-pixel view).
     */
    public final void clampDragOffset() {
        float centerY = edgeFadeHeight;
        if (centered) {
            centerY = getHeight() / 2f;
            dragOffsetY = Math.min(dragOffsetY, centerY);
        } else {
            dragOffsetY = Math.min(dragOffsetY, centerY);
        }

        if (dragOffsetY == 0.0F) {
            dragOffsetY = centerY;
        }
    }


    //0 top, 1 bot
    public final void applyEdgeGradient(TextPaint paint, int part) {

        LinearGradient temp = null;
        // In view coordinates the top band fades from transparent at y 0 to the paint colour at
        // edgeFadeHeight, the bottom band from the colour to transparent at the bottom edge.
        if (part == 0) {
            temp = new LinearGradient(0, 0, 0, edgeFadeHeight, 0, paint.getColor(),
                    Shader.TileMode.CLAMP);
            paint.setShader(temp);
        } else {
            temp = new LinearGradient(0, getHeight() - edgeFadeHeight, 0, getHeight(), paint
                    .getColor(), 0, Shader.TileMode.CLAMP);
            paint.setShader(temp);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }

    /**
     * SEEKING is set by doSeek and blocks the animated scroll in scrollToTime until a posted
     * runnable restores NORMAL.
     */
    public enum LrcViewState {
        NORMAL,
        SEEKING,
    }
}
