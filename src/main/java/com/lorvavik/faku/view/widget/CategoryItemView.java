package com.lorvavik.faku.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;

/**
 * A choice: a button with the name (app:itemName), an arrow that unfolds or folds the description
 * (app:itemDescribe) below it. setSelected(true) fills the button with the theme colour.
 * <p>
 * The arrow folds by itself until the screen sets its own click listener on getIvCategoryDetail();
 * that listener then calls toggleDetail() and updateDetailIcon() (or their twins switchDetail()
 * and refreshDetail()).
 */
public class CategoryItemView extends LinearLayout {

    private final TextView nameView;
    private final ImageView detailView;
    private final TextView describeView;

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        int theme = ContextCompat.getColor(context, R.color.red_theme);

        // The button: filled when selected, outlined otherwise. View.setSelected reaches it
        // through this layout.
        GradientDrawable filled = new GradientDrawable();
        filled.setColor(theme);
        filled.setCornerRadius(4 * density);
        GradientDrawable outlined = new GradientDrawable();
        outlined.setColor(Color.WHITE);
        outlined.setStroke((int) density, theme);
        outlined.setCornerRadius(4 * density);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, filled);
        background.addState(new int[0], outlined);
        nameView = new TextView(context);
        nameView.setBackground(background);
        nameView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, theme}));
        nameView.setTextSize(16);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(padding, padding, padding, padding);

        // A downward arrow, turned over while the description is shown.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(2, 0);
        path.lineTo(1, 1);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 2, 1));
        arrow.getPaint().setColor(Color.GRAY);
        arrow.setIntrinsicWidth((int) (14 * density));
        arrow.setIntrinsicHeight((int) (7 * density));
        detailView = new ImageView(context);
        detailView.setImageDrawable(arrow);
        detailView.setScaleType(ImageView.ScaleType.CENTER);
        detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDetail();
                updateDetailIcon();
            }
        });

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(detailView, new LayoutParams(padding * 4, padding * 4));
        describeView = new TextView(context);
        describeView.setTextSize(14);
        describeView.setTextColor(Color.GRAY);
        describeView.setPadding(0, padding / 2, 0, 0);
        describeView.setVisibility(GONE);
        addView(row);
        addView(describeView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CategoryItemView);
        nameView.setText(a.getString(R.styleable.CategoryItemView_itemName));
        describeView.setText(a.getString(R.styleable.CategoryItemView_itemDescribe));
        a.recycle();
    }

    /**
     * The button part, with the name.
     */
    public View getBtnCategoryItem() {
        return nameView;
    }

    /**
     * The arrow that unfolds the description.
     */
    public View getIvCategoryDetail() {
        return detailView;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public void setDescribe(String describe) {
        describeView.setText(describe);
    }

    /**
     * Unfolds the description when it is folded, and folds it otherwise.
     */
    public void toggleDetail() {
        describeView.setVisibility(describeView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void switchDetail() {
        toggleDetail();
    }

    /**
     * Turns the arrow to match the description: down while folded, up while shown.
     */
    public void updateDetailIcon() {
        detailView.setRotation(describeView.getVisibility() == VISIBLE ? 180 : 0);
    }

    public void refreshDetail() {
        updateDetailIcon();
    }
}
