/*
 * Builds a settings row in code: a label, then either an editable text or a round picture, as the
 * itemShowIcon attribute decides when the row is inflated. Both views are always created and
 * added. Only their visibility decides which one shows, so the screen can still reach either one
 * through its getter.
 */
package com.lorvavik.faku.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.CircleImageView;

/**
 * A settings row: the label from app:itemLabel and, on the right, an editable piece of
 * information. With app:itemShowIcon the row shows a round picture instead of the information.
 * The information can be edited until the screen disables getETInformation().
 */
public class SetItemView extends LinearLayout {

    private final EditText informationView;
    private final CircleImageView iconView;

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, 0, padding, 0);
        // Text rows stay at least 50 dp tall. An icon row is taller anyway: 48 dp plus two 6 dp
        // margins is 60 dp.
        setMinimumHeight((int) (50 * density));
        int black = ContextCompat.getColor(context, R.color.like_text_black);

        TextView labelView = new TextView(context);
        labelView.setTextSize(15);
        labelView.setTextColor(black);
        informationView = new EditText(context);
        informationView.setTextSize(15);
        informationView.setTextColor(black);
        informationView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        informationView.setBackground(null);
        // No right padding, so the text ends at the row's own right padding. The left padding
        // keeps it clear of the label.
        informationView.setPadding(padding, padding, 0, padding);
        iconView = new CircleImageView(context, null);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The label and the information share the free width 1:2. For example, 300 px free gives
        // the label 100 px and the information 200 px.
        addView(informationView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        int iconSize = (int) (48 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMargins(0, padding / 2, 0, padding / 2);
        addView(iconView, iconParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);
        labelView.setText(a.getString(R.styleable.SetItemView_itemLabel));
        boolean showIcon = a.getBoolean(R.styleable.SetItemView_itemShowIcon, false);
        a.recycle();
        // GONE takes the hidden view out of the layout, so with the icon shown the label's weight
        // gets all the width the icon leaves.
        informationView.setVisibility(showIcon ? GONE : VISIBLE);
        iconView.setVisibility(showIcon ? VISIBLE : GONE);
    }

    public void setInformation(String information) {
        informationView.setText(information);
    }

    /**
     * Shows the kind of account (for example 律师资格) as the row's information.
     */
    public void setSort(String sort) {
        // Kind and information share one field, so whichever setter runs last decides what the row
        // shows.
        setInformation(sort);
    }

    public EditText getETInformation() {
        return informationView;
    }

    public CircleImageView getCivSetIcon() {
        return iconView;
    }
}
