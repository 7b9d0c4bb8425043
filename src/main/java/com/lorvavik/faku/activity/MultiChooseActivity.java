/*
 * Shows a CalendarView configured through a chain of calls that includes a list of four preset
 * entries. The same entries are listed, one per line, in a text view. A single StringBuilder holds
 * that text and is captured by the listener registered with setOnMultiChooseListener. Each
 * callback appends one line built from the day's first three array elements, whether isChoose is
 * true or false, so the text only grows. A second listener rewrites the title from the first two
 * numbers it receives. lastMonth and nextMonth take a View and forward to the calendar's page
 * methods.
 */
package com.lorvavik.faku.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calendrview.b.b;
import com.calendrview.b.c;
import com.calendrview.weiget.CalendarView;
import com.lorvavik.faku.R;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseActivity extends AppCompatActivity{
    private CalendarView calendarView;
    private TextView chosenDateView;
    public void lastMonth(View view)
    {
        calendarView.lastMonth();
    }
    public void nextMonth(View view)
    {
        calendarView.nextMonth();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_choose);
        final TextView title = (TextView) findViewById(R.id.title);
        // Declared final so both listeners can capture it. It is never cleared, so the initial
        // listing and every later line accumulate in one string.
        final StringBuilder builder = new StringBuilder();
        chosenDateView = (TextView) findViewById(R.id.choose_date);
        // The same list goes into the calendar's configuration chain and then into the listing
        // loop below.
        List<String> chosenDates = new ArrayList<>();
        chosenDates.add("");
        chosenDates.add("");
        chosenDates.add("");
        chosenDates.add("");

        calendarView = (CalendarView) findViewById(R.id.calendar);

        calendarView.a("", "")
                .b("", "")
                .a("")
                .a(chosenDates)
                .a();
        title.setText("");
        // Writes one line per preset entry, so the text view starts with four lines.
        for (String date : chosenDates)
        {
            builder.append("" + date + "\n");
        }
        chosenDateView.setText(builder.toString());
        calendarView.setOnMultiChooseListener(new b()
        {
            @Override
            public void a(View view, com.calendrview.a.b day, boolean isChoose)
            {
                // Joins elements 0, 1 and 2 of the array returned by day.a() into one string. For
                // an array {2018, 5, 3} the core text is "201853".
                String chosen = day.a()[0] + "" +  day.a()[1] + "" +  day.a()[2] + "";
                // Both branches append the same format, so turning a day on and turning it off
                // each add one line.
                if (isChoose)
                {
                    builder.append("" + chosen + "\n");
                }
                else
                {
                    builder.append("" + chosen + "\n");
                }
                chosenDateView.setText(builder.toString());
                // Only when a day is turned on, every entry currently returned by getMultiDate is
                // written to the log.
                if(isChoose)
                {
                    for (com.calendrview.a.b selectDay : calendarView.getMultiDate())
                    {
                        Log.e("","" + selectDay.a()[0] + selectDay.a()[1] + selectDay.a()[2]);
                    }
                }
            }
        });
        calendarView.setOnPagerChangeListener(new c()
        {
            @Override
            public void a(int[] date)
            {
                // Only elements 0 and 1 of the received array are used for the title.
                title.setText(date[0] + "" + date[1] + "");
            }
        });
    }
}
