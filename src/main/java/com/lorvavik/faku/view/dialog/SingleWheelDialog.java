/*
 * Shows one non-cyclic wheel over a list of strings, and lets the caller read the chosen entry or
 * its index after the user closes the dialog. The items are copied into the dialog's own list, and
 * the wheel adapter reads from that copy.
 */
package com.lorvavik.faku.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseDialog;
import com.lorvavik.faku.view.wheel.OnWheelChangedListener;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelDialog extends BaseDialog {

    private TextView cancelView;
    private TextView ensureView;
    private WheelView wheelView;
    private List<String> items = new ArrayList<>();

    public SingleWheelDialog(@NonNull Context context, List<String> items) {
        super(context);
        this.items.clear();
        // Copies the entries, so later changes to the caller's list do not reach the wheel.
        this.items.addAll(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_wheel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_ymd_cancel);
        ensureView = (TextView) findViewById(R.id.tv_ymd_ensure);
        wheelView = (WheelView) findViewById(R.id.wheel_view_gender);
        TextWheelAdapter adapter = new TextWheelAdapter(context, R.layout.item_weel_gender_text) {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            protected CharSequence getItem(int index) {
                return items.get(index);
            }
        };
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(2);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the dialog and confirm dismisses it. Neither one reports the
                // choice, which the caller reads through getSelectedItem or getSelectedIndex.
                hide();
            }
        });

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newValue) {
                // When a change targets an item other than the current one, it scrolls there over
                // 666 ms. If it is already the current item, nothing happens.
                if (newValue != wheel.getCurrentItem()) wheel.scrollToItem(newValue, true, 666);
            }
        });
    }

    @Override
    protected void onPostInit() {

    }

    public String getSelectedItem() {
        // With an empty item list, this get throws.
        return items.get(wheelView.getCurrentItem());
    }

    public int getSelectedIndex() {
        return wheelView.getCurrentItem();
    }

    @Override
    public void show() {
        // Stops touches outside the dialog from closing it.
        setCanceledOnTouchOutside(false);
        super.show();
    }
}
