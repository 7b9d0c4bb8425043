/*
 * Generic BaseAdapter backed by a public list and context, leaving only row creation to subclasses
 * through createItemView, which getView calls directly.
 */
package com.lorvavik.faku.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;


public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;
    public Context context;

    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public abstract View createItemView(int position, View view, ViewGroup viewGroup);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getItem,
        // which would fail on null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return createItemView(position, view, viewGroup);
    }


}
