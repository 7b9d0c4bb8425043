/*
 * Shows a list of plain strings, one inflated text row per entry. A SpinnerViewHolder stored in
 * the view tag lets recycled rows skip findViewById.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvavik.faku.R;

import java.util.ArrayList;

public class SpinnerTextAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;

    public SpinnerTextAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The ArrayList is held by reference, so edits to it appear after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so a Spinner's getSelectedItem also yields null; read the chosen text from
        // items by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
            holder = new SpinnerViewHolder();
            holder.textView = convertView.findViewById(R.id.spinner_item_text);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled row still holds the previous string.
        holder.textView.setText(items.get(position));

        return convertView;
    }

    class SpinnerViewHolder {
        TextView textView;
    }
}
