package com.lorvavik.faku.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-column picker drawn in onDraw. Dragging moves the items, a fling keeps them going, and
 * the wheel comes to rest with one item centred between two lines.
 * <p>
 * While dragging or flinging, the current item changes as soon as another item crosses the centre.
 * setCurrentItem and scrollToItem change it at once, even when animated: only the drawing follows
 * later. Every change is reported to both kinds of listener, after getCurrentItem already returns
 * the new item.
 */
public class WheelView extends View {

    private static final int SETTLE_DURATION = 200;
    private static final int DEFAULT_DURATION = 400;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelValueChangedListener> valueListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int minFlingVelocity;
    private TextWheelAdapter adapter;
    private VelocityTracker velocityTracker;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    private boolean cyclic;
    /**
     * How far, in pixels, the items are drawn above their rest position. Positive shows later items.
     */
    private float offset;
    private float lastTouchY;
    private int lastScrollerY;
    /**
     * True while the scroller runs a fling, whose steps move the items like a drag. Otherwise it
     * runs a settle, whose value is the offset itself.
     */
    private boolean flinging;
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                if (flinging) {
                    scrollBy(y - lastScrollerY);
                    lastScrollerY = y;
                } else {
                    offset = y;
                    invalidate();
                }
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (flinging) {
                flinging = false;
                settle(SETTLE_DURATION);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setColor(ContextCompat.getColor(context, R.color.like_text_black));
        linePaint.setColor(Color.LTGRAY);
        updateItemHeight();
    }

    /**
     * Also takes the text size and colour from the adapter's item layout when its root is a
     * TextView.
     */
    public void setViewAdapter(TextWheelAdapter adapter) {
        this.adapter = adapter;
        View itemView = adapter == null ? null : adapter.createItemView();
        if (itemView instanceof TextView) {
            textPaint.setTextSize(((TextView) itemView).getTextSize());
            textPaint.setColor(((TextView) itemView).getCurrentTextColor());
            updateItemHeight();
        }
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scrollToItem(index, false, 0);
    }

    public void setCurrentItem(int index, boolean animated) {
        scrollToItem(index, animated, DEFAULT_DURATION);
    }

    /**
     * Makes item the current one, at once. An index out of range wraps round on a cyclic wheel
     * and is clamped otherwise; an empty wheel ignores the call. When animated, the items roll to
     * the new item over durationMs.
     */
    public void scrollToItem(int item, boolean animated, int durationMs) {
        int count = getItemCount();
        if (count == 0) return;
        item = cyclic ? (item % count + count) % count : Math.max(0, Math.min(item, count - 1));
        stopScrolling();
        // Keeps every item where it is drawn now; the settle then carries the new item to the centre.
        offset += (currentItem - item) * itemHeight;
        changeItem(item);
        if (animated) {
            settle(durationMs);
        } else {
            offset = 0;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * The wheel is this many items high when its layout height is wrap_content.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addValueChangedListener(OnWheelValueChangedListener listener) {
        valueListeners.add(listener);
    }

    /**
     * Redraws after the adapter's data changed, moving the current item onto the last one when the
     * list got shorter. The wheel keeps no cache, so clearCaches makes no difference.
     */
    public void invalidateWheel(boolean clearCaches) {
        stopScrolling();
        offset = 0;
        changeItem(Math.max(0, Math.min(currentItem, getItemCount() - 1)));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(String.valueOf(adapter.getItemText(i))));
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        if (count == 0 || centerY <= 0) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int first = currentItem + (int) Math.floor((offset - centerY) / itemHeight);
        int last = currentItem + (int) Math.ceil((offset + centerY) / itemHeight);
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            float y = centerY + (i - currentItem) * itemHeight - offset;
            // Items fade with their distance from the centre.
            float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            CharSequence text = adapter.getItemText((i % count + count) % count);
            canvas.drawText(String.valueOf(text), centerX, y + baseline, textPaint);
        }
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking the drag over.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling((int) -velocity);
                } else {
                    settle(SETTLE_DURATION);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A hidden dialog must not come back with its items halfway between two rest positions.
        stopScrolling();
        offset = 0;
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateItemHeight() {
        itemHeight = Math.max(1, Math.round(textPaint.getTextSize() * 2));
        requestLayout();
    }

    /**
     * Moves the items by dy pixels, making each item that crosses the centre the current one. A
     * non-cyclic wheel stops at its first and last item, which also ends a fling.
     */
    private void scrollBy(float dy) {
        int count = getItemCount();
        if (count == 0) return;
        offset += dy;
        int item = currentItem;
        float half = itemHeight / 2f;
        while (offset > half && (cyclic || item < count - 1)) {
            item = (item + 1) % count;
            offset -= itemHeight;
        }
        while (offset < -half && (cyclic || item > 0)) {
            item = (item - 1 + count) % count;
            offset += itemHeight;
        }
        if (!cyclic && (item == 0 && offset < 0 || item == count - 1 && offset > 0)) {
            offset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
        changeItem(item);
    }

    private void fling(int velocity) {
        flinging = true;
        lastScrollerY = 0;
        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        removeCallbacks(scrollStep);
        ViewCompat.postOnAnimation(this, scrollStep);
    }

    /**
     * Rolls the current item back to the centre, at once when the wheel is not on screen.
     */
    private void settle(int duration) {
        int from = Math.round(offset);
        if (from == 0 || !ViewCompat.isAttachedToWindow(this)) {
            offset = 0;
            invalidate();
            return;
        }
        offset = from;
        flinging = false;
        scroller.startScroll(0, from, 0, -from, duration);
        removeCallbacks(scrollStep);
        ViewCompat.postOnAnimation(this, scrollStep);
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        flinging = false;
        removeCallbacks(scrollStep);
    }

    private void changeItem(int item) {
        int old = currentItem;
        currentItem = item;
        if (old == item) return;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, item);
        }
        for (OnWheelValueChangedListener listener : valueListeners) {
            listener.onValueChanged(this, old, item);
        }
    }
}
