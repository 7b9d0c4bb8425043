/*
 * Shows unit names in reverse order of the backing items and, when a name is tapped, posts a
 * "searchUnit" EventBus message carrying that name under "searchUnitName" for subscribers to act
 * on. nameCache maps each displayed position to the name shown there, and the click listener reads
 * it back.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseListAdapter;
import com.lorvavik.faku.helper.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UnitNameAdapter extends BaseListAdapter {

    int clickedPosition;
    Map<Integer, String> nameCache = new HashMap<>();


    public UnitNameAdapter(List items, Context context) {
        super(items, context);
    }

    private void postSearchUnit(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("searchUnitName", name);
        EventBus.getDefault().post(EventMessage.create("searchUnit", bundle));
    }

    @Override
    public View createItemView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unit_show, null);
        }
        TextView tv_unit_name = (TextView) view.findViewById(R.id.tv_unit_name);
        // The reversed copy is rebuilt on every bind; with items [A, B, C], position 0 shows C and
        // position 2 shows A.
        nameCache.put(position, getReversedList().get(position));

        tv_unit_name.setText(nameCache.get(position));


        tv_unit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedPosition = position;
                postSearchUnit(nameCache.get(position));
            }
        });


        return view;
    }

    /**
     * Copies items from last to first into a new list, leaving the backing list unchanged; an
     * empty list gives an empty result.
     */
    public List<String> getReversedList() {
        List<String> items = this.items;
        List<String> map = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            map.add(items.get(i));
        }
        return map;
    }


}
