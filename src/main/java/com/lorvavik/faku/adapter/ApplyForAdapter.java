/*
 * Lists application records from an ApplyForBean.ApplyForList, showing each record's title and
 * status, coloring the status and offering a follow-up link by status, and opening one of three
 * detail activities when the row is tapped. The status text drives both the row's look and the tap
 * target, and requestCode is forwarded to every detail screen. Rows are recycled through
 * ViewHolder, so every status branch resets visibility and color.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.DetailedInformationActivity;
import com.lorvavik.faku.activity.JudicialInDetailActivity;
import com.lorvavik.faku.activity.UpdateInDetailActivity;
import com.lorvavik.faku.bean.ApplyForBean;

public class ApplyForAdapter extends BaseAdapter {
    Context context;
    ApplyForBean.ApplyForList applyForList;
    /**
     * Forwarded as the "requestCode" extra and compared with 5 when a tapped row has status "已通过";
     * as an Integer it is unboxed there, so it must be non-null for that comparison.
     */
    Integer requestCode;

    public ApplyForAdapter(ApplyForBean.ApplyForList applyForList, Context context,Integer requestCode){
        this.applyForList=applyForList;
        this.context=context;
        this.requestCode=requestCode;
    }
    @Override
    public int getCount() {
        // The count comes straight from getDatas(), so that list must be non-null while the
        // adapter is attached.
        return  applyForList.getDatas().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_update_indetail, viewGroup, false);
            holder = new ViewHolder();
            holder.typeDetailLayout = (LinearLayout) view
                    .findViewById(R.id.update_type_detail);
            holder.titleView = (TextView) view.findViewById(R.id.update_name);
            holder.statusView = (TextView) view.findViewById(R.id.update_status);
            // Keeps the layout's original status colors so the fallback branch can restore them on
            // a recycled row that an earlier bind tinted blue or red.
            holder.statusColors = holder.statusView.getTextColors();
            holder.detailView = (TextView) view.findViewById(R.id.update_in_detail);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // "已提交", "审核中" and "已通过" show the status in blue with the link hidden; getStatus() must be
        // non-null because equals is called on it.
        if (applyForList.getDatas().get(position).getStatus().equals("已提交")
                || applyForList.getDatas().get(position).getStatus().equals("审核中")
                || applyForList.getDatas().get(position).getStatus().equals("已通过")){
            holder.detailView.setVisibility(View.GONE);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.Blue));
        }
        else if (applyForList.getDatas().get(position).getStatus().equals("需修改")){
            holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText("修改详情>");
        }
        else if (applyForList.getDatas().get(position).getStatus().equals("未付款")){
            holder.detailView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
            holder.detailView.setText("去付费>");
        }
        else  if (applyForList.getDatas().get(position).getStatus().equals("已驳回")){
            holder.detailView.setText("驳回理由>");
            holder.detailView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
        }
        else {
            holder.detailView.setVisibility(View.GONE);
            holder.statusView.setTextColor(holder.statusColors);
        }
        holder.titleView.setText(applyForList.getDatas().get(position).getTitle());
        holder.statusView.setText(applyForList.getDatas().get(position).getStatus());
                // A new listener is set on each bind so it captures this bind's position rather
                // than the one the recycled view first showed.
                holder.typeDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order: "已确认" opens DetailedInformationActivity without a
                        // title extra; "已通过" opens JudicialInDetailActivity only when requestCode
                        // is 5; anything else, including "已通过" with another requestCode, opens
                        // UpdateInDetailActivity.
                        if (applyForList.getDatas().get(position).getStatus().equals("已确认")){
                            ApplyForBean.ApplyForList.ApplyForData data = applyForList.getDatas().get(position);
                            Intent intent = new Intent(context,DetailedInformationActivity.class);
                            intent.putExtra("status",data.getStatus());
                            intent.putExtra("bizID",data.getBizID());
                            intent.putExtra("requestCode", requestCode);
                            context.startActivity(intent);

                        }
                        else if (applyForList.getDatas().get(position).getStatus().equals("已通过")
                                &&requestCode==5){
                            ApplyForBean.ApplyForList.ApplyForData data = applyForList.getDatas().get(position);
                            Intent intent = new Intent(context,JudicialInDetailActivity.class);
                            intent.putExtra("status",data.getStatus());
                            intent.putExtra("title",data.getTitle());
                            intent.putExtra("bizID",data.getBizID());
                            intent.putExtra("requestCode", requestCode);
                            context.startActivity(intent);
                        }
                        else {
                            ApplyForBean.ApplyForList.ApplyForData data = applyForList.getDatas().get(position);
                            Intent intent = new Intent(context,UpdateInDetailActivity.class);
                            intent.putExtra("status",data.getStatus());
                            intent.putExtra("title",data.getTitle());
                            intent.putExtra("bizID",data.getBizID());
                            intent.putExtra("requestCode", requestCode);
                            context.startActivity(intent);
                        }

                    }
                });
                return view;

    }

    /**
     * Caches the row's views and its original status colors, and is stored in the row view's tag.
     */
    class ViewHolder{
        public LinearLayout typeDetailLayout;
        public TextView titleView;
        public TextView statusView;
        public TextView detailView;
        public ColorStateList statusColors;

    }
}
