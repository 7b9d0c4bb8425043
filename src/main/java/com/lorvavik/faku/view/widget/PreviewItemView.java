/*
 * Lays out a two-column row in code: a grey label at least eight paddings wide, then a content
 * text that takes all the remaining width. Rows stacked one under another therefore start their
 * contents at the same x, as long as no label is wider than that minimum.
 */
package com.lorvavik.faku.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;

/**
 * A read-only row of a preview: the label from app:itemLabel and the content set in code.
 */
public class PreviewItemView extends LinearLayout {

    private final TextView contentView;

    public PreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; at density 2 this is 24 px, so the row gets 12 px above and below and
        // the label is at least 192 px wide.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        TextView labelView = new TextView(context);
        labelView.setTextSize(15);
        labelView.setTextColor(Color.GRAY);
        labelView.setMinWidth(padding * 8);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.like_text_black));
        addView(labelView);
        // Width 0 with weight 1 gives the content all the width the label leaves.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The label is kept in no field, so this is the only place its text is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewItemView);
        labelView.setText(a.getString(R.styleable.PreviewItemView_itemLabel));
        a.recycle();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
