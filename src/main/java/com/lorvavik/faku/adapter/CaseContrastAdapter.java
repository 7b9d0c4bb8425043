/*
 * Lists case search results from a List of CaseSearchBean.CaseSearchList, one inflated row per
 * entry showing its title and highlight text. Rows are recycled through a CaseViewHolder kept in
 * the view tag, and tapping a row opens ArticleShowActivity with the entry's redirect URI as the
 * "articleURL" extra.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.bean.CaseSearchBean;

import java.util.List;

public class CaseContrastAdapter extends BaseAdapter {
    List<CaseSearchBean.CaseSearchList> items;
    Context context;

    public CaseContrastAdapter(Context context, List<CaseSearchBean.CaseSearchList> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows later changes to it once
        // notifyDataSetChanged is called.
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data is reachable only through items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CaseViewHolder holder;
        // Inflate and look up child views only when nothing is recycled; otherwise reuse the
        // holder saved in the tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_case_contrast_detailed, parent, false);
            holder = new CaseViewHolder();
            holder.contentLayout = convertView.findViewById(R.id.case_content_ll);
            holder.titleView = convertView.findViewById(R.id.case_content_title);
            holder.siteView = convertView.findViewById(R.id.case_content_site);
            convertView.setTag(holder);
        } else {
            holder = (CaseViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.siteView.setText(items.get(position).getHighLight());


        // The listener is replaced on every bind so it captures this row's position rather than
        // the one a recycled view last showed.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleShowActivity.class);
                intent.putExtra("articleURL", items.get(position).getRedirectURI());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class CaseViewHolder {
        public LinearLayout contentLayout;
        public TextView titleView;
        public TextView siteView;
    }
}
