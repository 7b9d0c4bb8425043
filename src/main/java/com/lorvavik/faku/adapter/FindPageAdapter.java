/*
 * Builds a menu from a List of FindPageBean.FindPageBeanList, each row showing the entry's text
 * and an icon picked by position from iconIds. Views are recycled through a FindPageViewHolder in
 * the row tag. Tapping a row opens ArticleShowActivity with the entry's redirect URL and text as
 * the "articleURL" and "title" extras.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.bean.FindPageBean;

import java.util.List;

public class FindPageAdapter extends BaseAdapter {
    Context context;
    List<FindPageBean.FindPageBeanList> items;
    /**
     * Icons are matched to rows by index alone: position 0 gets the first icon and position 5 the
     * sixth. The order of items therefore decides which icon each entry shows; the array has six
     * entries.
     */
    private int[] iconIds = {R.mipmap.icon_business_information_enquiry, R.mipmap.icon_judicial_sale, R.mipmap.icon_no_reputation, R.mipmap.icon_laws_and_regulations, R.mipmap.icon_consulting_lawyer, R.mipmap.icon_online_judge};

    public FindPageAdapter(Context context, List<FindPageBean.FindPageBeanList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FindPageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_page, parent, false);
            holder = new FindPageViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.find_page_rl);
            holder.iconView = convertView.findViewById(R.id.iv_find_page);
            // This launcher icon is overwritten on every bind by the iconIds entry, including the
            // first bind.
            holder.iconView.setImageResource(R.mipmap.ic_launcher);
            holder.textView = convertView.findViewById(R.id.tv_find_page);
            convertView.setTag(holder);
        } else {
            holder = (FindPageViewHolder) convertView.getTag();
        }
        // Text and icon are both set on every call because a recycled row still shows the previous
        // entry's values.
        holder.textView.setText(items.get(position).getText());
        //设置图标
        holder.iconView.setImageResource(iconIds[position]);

        // The click reads items at tap time through the captured position, so it uses the list
        // contents as they are when tapped.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleShowActivity.class);
                intent.putExtra("articleURL", items.get(position).getRedirectURL());
                intent.putExtra("title", items.get(position).getText());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class FindPageViewHolder {
        public ImageView iconView;
        public TextView textView;
        public RelativeLayout itemLayout;
    }
}
