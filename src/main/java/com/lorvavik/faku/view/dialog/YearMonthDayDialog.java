/*
 * A three-wheel picker for year, month and day that posts the chosen values through EventBus when
 * confirmed. The item lists are static, filled by initData and shared by every instance. A month
 * change does not update the days directly. It posts message 9 to scrollHandler with a 50 ms
 * delay, and the handler rebuilds the day list for that month, refreshes the day wheel and resets
 * it to the first day. getSelectedTimestamp and getSelectedYear read the current wheel positions
 * back through the same lists.
 */
package com.lorvavik.faku.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseDialog;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.view.wheel.OnWheelChangedListener;
import com.lorvavik.faku.view.wheel.OnWheelValueChangedListener;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.wheel.adapter.TextWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YearMonthDayDialog extends BaseDialog {

    /**
     * Static, so a change one dialog makes, such as a shorter day list, is seen by the next
     * dialog.
     */
    private static List<String> yearItems = new ArrayList<>();
    private static List<String> monthItems = new ArrayList<>();
    private static List<String> dayItems = new ArrayList<>();
    private TextView cancelView;
    private TextView ensureView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Shared by all three wheels. When a change targets an item that is not current, it scrolls
     * there over 666 ms.
     */
    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int newValue) {
            if (newValue != wheel.getCurrentItem()) wheel.scrollToItem(newValue, true, 666);
        }
    };
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the dialog, and that thread must have one.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued after the dialog closes are ignored, so the day list keeps its
            // last state.
            if (isShowing()) {
                switch (msg.what) {
                    case 9: // 月份发生改变时改变天数的滚轮
                        dayItems.clear();
                        // arg1 is the new month wheel index, set by the value listener in
                        // initListeners.
                        updateDayItems(msg.arg1);
                        dayWheel.invalidateWheel(true);
                        // Resets the day to 1 so the wheel never points past the end of a shorter
                        // list, such as day 31 after a switch to April.
                        dayWheel.setCurrentItem(0, false);
                        break;
                }
            }
        }
    };

    public YearMonthDayDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * currentMonth is a 0-based wheel index. Index 1, February, always gets 28 days, so leap years
     * are not counted. Index 3, April, gets 30, and any index not listed gets 31.
     */
    private void updateDayItems(int currentMonth) {
        dayItems.clear();
        int dayCount = 31;
        switch (currentMonth) {
            case 1: // 2月按28天算
                dayCount = 28;
                break;
            case 3: // 下标3 5 8 10（4 6 9 11月）都是30天
            case 5:
            case 8:
            case 10:
                dayCount = 30;
                break;
        }
        for (int i = 1; i <= dayCount; i++) {
            dayItems.add(String.valueOf(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_year_date;
    }

    @Override
    protected void initData() {
        // Years 1900 to 2018 make 119 entries. Each list is filled only while it is empty. Since
        // the day list never empties again, a later dialog starts with whatever day count the last
        // month change left.
        if (yearItems.size() <= 0) for (int i = 1900; i <= 2018; i++) {
            yearItems.add(String.valueOf(i));
        }

        if (monthItems.size() <= 0) for (int i = 1; i <= 12; i++) {
            monthItems.add(String.valueOf(i));
        }

        if (dayItems.size() <= 0) for (int i = 1; i <= 31; i++) {
            dayItems.add(String.valueOf(i));
        }
    }

    @Override
    protected void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_ymd_cancel);
        ensureView = (TextView) findViewById(R.id.tv_ymd_ensure);
        yearWheel = (WheelView) findViewById(R.id.wheel_view_year);
        monthWheel = (WheelView) findViewById(R.id.wheel_view_month);
        dayWheel = (WheelView) findViewById(R.id.wheel_view_date);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the dialog, while confirm publishes the choice and then
                // dismisses it.
                hide();
            }
        });

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String year = yearItems.get(yearWheel.getCurrentItem());
                String month = monthItems.get(monthWheel.getCurrentItem());
                String date = dayItems.get(dayWheel.getCurrentItem());
                Bundle bundle = new Bundle();
                bundle.putString("year", year);
                bundle.putString("month", month);
                bundle.putString("date", date);
                // Receivers find the event by its yearDialog key and read year, month and date as
                // unpadded strings, for example 2018, 2 and 28.
                EventBus.getDefault().post(EventMessage.create("yearDialog", bundle));
                dismiss();
            }
        });

        TextWheelAdapter adapter0 = new TextWheelAdapter(context, R.layout.item_weel_gender_text) {
            @Override
            public int getItemCount() {
                return yearItems.size();
            }

            @Override
            protected CharSequence getItem(int index) {
                return yearItems.get(index);
            }
        };
        yearWheel.setViewAdapter(adapter0);
        // Starts at the last entry, 2018.
        yearWheel.setCurrentItem(yearItems.size() - 1);
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(6);

        TextWheelAdapter adapter1 = new TextWheelAdapter(context, R.layout.item_weel_gender_text) {
            @Override
            public int getItemCount() {
                return monthItems.size();
            }

            @Override
            protected CharSequence getItem(int index) {
                return monthItems.get(index);
            }
        };
        monthWheel.setViewAdapter(adapter1);
        monthWheel.setCyclic(false);
        monthWheel.setVisibleItems(6);

        TextWheelAdapter adapter2 = new TextWheelAdapter(context, R.layout.item_weel_gender_text) {
            @Override
            public int getItemCount() {
                return dayItems.size();
            }

            @Override
            protected CharSequence getItem(int index) {
                return dayItems.get(index);
            }
        };
        dayWheel.setViewAdapter(adapter2);
        dayWheel.setCyclic(false);
        dayWheel.setVisibleItems(6);

        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);

        // Only the month wheel drives the day list, so year changes leave it alone.
        monthWheel.addValueChangedListener(new OnWheelValueChangedListener() {
            @Override
            public void onValueChanged(WheelView v, int oldValue, int newValue) {
                // Removing any pending message before posting means fast scrolling rebuilds the
                // days once, 50 ms after the last change, for the final month.
                scrollHandler.removeMessages(9);
                Message msg = Message.obtain();
                msg.what = 9;
                msg.arg1 = newValue;
                scrollHandler.sendMessageDelayed(msg, 50);
            }
        });
    }

    @Override
    protected void onPostInit() {

    }

    /**
     * Returns seconds, not milliseconds, since the epoch at local midnight of the chosen date. For
     * example, 2018, 2 and 28 become the text 2018-2-28, which the yyyy-MM-dd pattern still parses
     * because numeric fields accept fewer digits. If parsing fails, the current time is used
     * instead.
     */
    public long getSelectedTimestamp() {
        String year = yearItems.get(yearWheel.getCurrentItem());
        String month = monthItems.get(monthWheel.getCurrentItem());
        String date = dayItems.get(dayWheel.getCurrentItem());

        String time = year + "-" + month + "-" + date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime() / 1000;
    }

    public String getSelectedYear() {
        return yearItems.get(yearWheel.getCurrentItem());
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(false);
        super.show();
    }
}
