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

/**
 * A form row: a label and an input, built in code from app:itemLabel and app:itemHint.
 * app:itemAffirm marks a required field with a red * before the label. app:itemPick makes the
 * input a picker field: it takes no focus and no typing, and a tap goes to the click listener set
 * on getEditText(), which fills it.
 */
public class DatumItemView extends LinearLayout {

    private final TextView affirmView;
    private final TextView labelView;
    private final EditText editText;

    public DatumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        int black = ContextCompat.getColor(context, R.color.like_text_black);

        affirmView = new TextView(context);
        affirmView.setText("*");
        affirmView.setTextColor(ContextCompat.getColor(context, R.color.red));
        labelView = new TextView(context);
        labelView.setTextSize(15);
        labelView.setTextColor(black);
        labelView.setMinWidth((int) (90 * density));
        editText = new EditText(context);
        editText.setTextSize(15);
        editText.setTextColor(black);
        editText.setBackground(null);
        editText.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        addView(affirmView);
        addView(labelView);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatumItemView);
        labelView.setText(a.getString(R.styleable.DatumItemView_itemLabel));
        editText.setHint(a.getString(R.styleable.DatumItemView_itemHint));
        setIsAffirm(a.getBoolean(R.styleable.DatumItemView_itemAffirm, false));
        if (a.getBoolean(R.styleable.DatumItemView_itemPick, false)) {
            editText.setFocusable(false);
        }
        a.recycle();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The label.
     */
    public TextView getTextView() {
        return labelView;
    }

    /**
     * Shows or hides the red * of a required field. The labels stay aligned either way.
     */
    public void setIsAffirm(boolean affirm) {
        affirmView.setVisibility(affirm ? VISIBLE : INVISIBLE);
    }
}
