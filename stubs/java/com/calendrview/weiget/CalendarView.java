/*
 * Stand-in for the com.calendrview calendar library's CalendarView (served nowhere; the app calls it
 * under its obfuscated short names), written from MultiChooseActivity: a month grid (weekday header,
 * Sunday first, then the days) where tapping a day chooses or un-chooses it. Set up by a chain
 * ended with a(): a(start, end) the months that can be shown, "yyyy.M"; b(first, last) the days
 * that can be chosen, "yyyy.M.d" (others are grey); a(month) the month shown first; a(list) the
 * days chosen to start with. Any separator works; an empty or unreadable text sets nothing (no
 * limit, the current month). The model (shown month, chosen days) works without layout.
 */
package com.calendrview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

public class CalendarView extends View {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Days as year * 10000 + month * 100 + day, so they sort by date. */
    private final TreeSet<Integer> chosen = new TreeSet<>();
    /** Months as year * 12 + month - 1. */
    private int shown;
    private int minMonth = Integer.MIN_VALUE;
    private int maxMonth = Integer.MAX_VALUE;
    private int minDay = Integer.MIN_VALUE;
    private int maxDay = Integer.MAX_VALUE;
    private com.calendrview.b.b multiChooseListener;
    private com.calendrview.b.c pagerChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        shown = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    public CalendarView a(String startMonth, String endMonth) {
        int[] start = parse(startMonth, 2);
        int[] end = parse(endMonth, 2);
        minMonth = start == null ? Integer.MIN_VALUE : start[0] * 12 + start[1] - 1;
        maxMonth = end == null ? Integer.MAX_VALUE : end[0] * 12 + end[1] - 1;
        return this;
    }

    public CalendarView b(String firstDay, String lastDay) {
        int[] first = parse(firstDay, 3);
        int[] last = parse(lastDay, 3);
        minDay = first == null ? Integer.MIN_VALUE : first[0] * 10000 + first[1] * 100 + first[2];
        maxDay = last == null ? Integer.MAX_VALUE : last[0] * 10000 + last[1] * 100 + last[2];
        return this;
    }

    public CalendarView a(String month) {
        int[] m = parse(month, 2);
        if (m != null) {
            shown = m[0] * 12 + m[1] - 1;
        }
        return this;
    }

    public CalendarView a(List<String> days) {
        for (String day : days) {
            int[] d = parse(day, 3);
            if (d != null) {
                chosen.add(d[0] * 10000 + d[1] * 100 + d[2]);
            }
        }
        return this;
    }

    /** Ends the set-up: brings the shown month into the months that can be shown. */
    public void a() {
        shown = Math.max(minMonth, Math.min(maxMonth, shown));
        invalidate();
    }

    /** The chosen days, by date. */
    public List<com.calendrview.a.b> getMultiDate() {
        List<com.calendrview.a.b> days = new ArrayList<>();
        for (int key : chosen) {
            days.add(new com.calendrview.a.b(key / 10000, key / 100 % 100, key % 100));
        }
        return days;
    }

    public void lastMonth() {
        show(shown - 1);
    }

    public void nextMonth() {
        show(shown + 1);
    }

    public void setOnMultiChooseListener(com.calendrview.b.b listener) {
        multiChooseListener = listener;
    }

    public void setOnPagerChangeListener(com.calendrview.b.c listener) {
        pagerChangeListener = listener;
    }

    private void show(int month) {
        if (month < minMonth || month > maxMonth) {
            return;
        }
        shown = month;
        invalidate();
        if (pagerChangeListener != null) {
            pagerChangeListener.a(new int[]{month / 12, month % 12 + 1, 1});
        }
    }

    private void toggle(int day) {
        int key = monthKey() + day;
        if (key < minDay || key > maxDay) {
            return;
        }
        boolean isChoose = chosen.add(key);
        if (!isChoose) {
            chosen.remove(key);
        }
        invalidate();
        if (multiChooseListener != null) {
            multiChooseListener.a(this, new com.calendrview.a.b(shown / 12, shown % 12 + 1, day), isChoose);
        }
    }

    private int monthKey() {
        return shown / 12 * 10000 + (shown % 12 + 1) * 100;
    }

    private static Calendar firstOf(int month) {
        return new GregorianCalendar(month / 12, month % 12, 1);
    }

    /** The first numbers of text, or null when it has fewer than count or they are no real month/day. */
    private static int[] parse(String text, int count) {
        String[] fields = text == null ? new String[0] : text.trim().split("\\D+");
        if (fields.length < count || fields[0].isEmpty()) {
            return null;
        }
        int[] v = new int[count];
        for (int i = 0; i < count; i++) {
            v[i] = Integer.parseInt(fields[i]);
        }
        if (v[1] < 1 || v[1] > 12 || count == 3 && (v[2] < 1
                || v[2] > firstOf(v[0] * 12 + v[1] - 1).getActualMaximum(Calendar.DAY_OF_MONTH))) {
            return null;
        }
        return v;
    }

    /** Square by default: seven rows (header and six weeks) of seven cells. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f;
        float h = getHeight() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(w, h) * 0.4f);
        float baseline = (h - paint.descent() - paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKDAYS[i], (i + 0.5f) * w, baseline, paint);
        }
        Calendar first = firstOf(shown);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int cell = offset + day - 1;
            int key = monthKey() + day;
            float x = (cell % 7 + 0.5f) * w;
            float top = (cell / 7 + 1) * h;
            if (chosen.contains(key)) {
                paint.setColor(0xFF3F8EF7);
                canvas.drawCircle(x, top + h / 2, Math.min(w, h) * 0.45f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(key < minDay || key > maxDay ? Color.LTGRAY : Color.BLACK);
            }
            canvas.drawText(String.valueOf(day), x, top + baseline, paint);
        }
    }

    /** A tap (on release) toggles the day under it, when it can be chosen. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * 7 / getHeight()) - 1;
            Calendar first = firstOf(shown);
            int day = row * 7 + col - (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
            if (row >= 0 && col < 7 && day >= 1 && day <= first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                toggle(day);
            }
        }
        return true;
    }
}
