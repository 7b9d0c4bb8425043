package com.lorvavik.faku.view.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Supplies the texts of a WheelView. The item layout only styles the wheel: when its root is a
 * TextView, the wheel draws every item with that view's text size and colour.
 */
public abstract class TextWheelAdapter {

    private final Context context;
    private final int itemLayoutRes;

    public TextWheelAdapter(Context context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItem(int index);

    /**
     * The text the wheel draws for the item at index.
     */
    public CharSequence getItemText(int index) {
        return getItem(index);
    }

    /**
     * Inflates the item layout, or returns null when there is none.
     */
    public View createItemView() {
        return itemLayoutRes == 0 ? null : LayoutInflater.from(context).inflate(itemLayoutRes, null);
    }
}
