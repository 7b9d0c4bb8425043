/*
 * Shows lawsuit requests grouped by submit date. The outer adapter binds each LawsuitReqBean to a
 * date header and a nested ListView, and the inner LawsuitAdapter renders that bean's getDatas()
 * entries. Each inner row shows title, type and status, colours the status and may show a detail
 * hint, all decided by the status string. A tap opens MyTrialInfoActivity, ArticleShowActivity or
 * UpdateInDetailActivity. requestCode only controls whether judged entries show a hint, while mode
 * is forwarded into the update screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.MyTrialInfoActivity;
import com.lorvavik.faku.activity.UpdateInDetailActivity;
import com.lorvavik.faku.bean.lawapply.LawsuitReqBean;

public class SuitForAdapter extends BaseQuickAdapter {
    Context context;
    /**
     * Read by the inner adapter through the enclosing instance. It is compared only with "诉讼申请" to
     * decide the hint for "已判决".
     */
    String requestCode;
    /**
     * Passed to every LawsuitAdapter, where it becomes the "requestCode" extra for
     * UpdateInDetailActivity.
     */
    Integer mode;

    public SuitForAdapter(Context context, Integer mode, String requestCode) {
        super(R.layout.item_updte_adapter);
        this.context = context;
        this.requestCode = requestCode;
        this.mode = mode;
    }

    protected void bindItem(BaseViewHolder helper, LawsuitReqBean item) {
        TextView updateData = helper.getView(R.id.update_date);
        ListView updateList = helper.getView(R.id.update_list);
        updateData.setText(item.getSubmitDate());
        // A fresh inner adapter per bind keeps a recycled outer row from showing the previous
        // bean's entries.
        LawsuitAdapter lawsuitAdapter = new LawsuitAdapter(item, context, mode);
        updateList.setAdapter(lawsuitAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (LawsuitReqBean) item);
    }

    /**
     * A non-static inner class: it reads requestCode from the enclosing SuitForAdapter, while its
     * own context and mode come from its constructor.
     */
    class LawsuitAdapter extends BaseAdapter {
        LawsuitReqBean bean;
        Context context;
        Integer mode;

        public LawsuitAdapter(LawsuitReqBean bean, Context context, Integer mode) {
            this.bean = bean;
            this.context = context;
            this.mode = mode;
        }

        @Override
        public int getCount() {
            // The row count is the size of bean.getDatas(), fetched on each call rather than
            // cached.
            return bean.getDatas().size();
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
            SuitViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_suit_for_indetail, parent, false);
                holder = new SuitViewHolder();
                holder.groupLayout = convertView.findViewById(R.id.ll_suit_group);
                holder.nameView = convertView.findViewById(R.id.update_name);
                holder.statusView = convertView.findViewById(R.id.update_status);
                holder.typeView = convertView.findViewById(R.id.update_type);
                holder.detailView = convertView.findViewById(R.id.update_in_detail);
                // The status view's original colours are captured once at inflation so each bind
                // can restore them. Without this, a recycled row would keep a previous red or
                // blue.
                holder.defaultStatusColors = holder.statusView.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (SuitViewHolder) convertView.getTag();
            }
            holder.groupLayout.setTag(position);

            // title and lawsuitTitle read the same getter. All these values are final so the click
            // listener uses this bind's values.
            final String title = this.bean.getDatas().get(position).getTitle();
            final String bizId = this.bean.getDatas().get(position).getBizID();
            final String status = this.bean.getDatas().get(position).getStatus();
            final String lawsuitTitle = this.bean.getDatas().get(position).getTitle();
            final String lawsuitType = this.bean.getDatas().get(position).getLawsuitType();

            holder.typeView.setText(lawsuitType);
            // Reset the colour and hide the hint first, because the branches below leave rows they
            // do not match untouched. Examples are "已判决" with a different requestCode, or any
            // status not listed.
            holder.statusView.setTextColor(holder.defaultStatusColors);
            holder.detailView.setVisibility(View.GONE);

            // The five statuses in this test turn blue with no hint. "待庭审", "未付款" and "需修改" each
            // turn red and show their own hint text. "已判决" shows a hint only when requestCode
            // equals "诉讼申请", and it keeps the default colour.
            if (status.equals("已提交") || status.equals("审核中") || status.equals("待立案") || "已认领".equals(status) || status.equals("已驳回")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.Blue));
                holder.detailView.setVisibility(View.GONE);
            } else if (status.equals("待庭审")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailView.setText("开庭信息>");
            } else if (status.equals("未付款")) {
                holder.detailView.setText("去付费>");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
                holder.detailView.setVisibility(View.VISIBLE);
            } else if (status.equals("需修改")) {
                holder.detailView.setText("修改详情>");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
                holder.detailView.setVisibility(View.VISIBLE);
            } else if (status.equals("已判决") && requestCode.equals("诉讼申请")) {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailView.setText("裁判文书>");
            }
            holder.nameView.setText(title);
            holder.statusView.setText(status);

            // Tap routing depends on status alone, not on whether a hint is shown. "待庭审" opens the
            // trial info screen and "已判决" opens the article screen, even when no hint is visible.
            // Every other status opens the update detail screen.
            holder.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status.equals("待庭审")) {
                        Intent intent = new Intent(context, MyTrialInfoActivity.class);
                        intent.putExtra("bizID", bizId);
                        context.startActivity(intent);
                    } else if (status.equals("已判决")) {
                        Intent intent = new Intent(context, ArticleShowActivity.class);
                        intent.putExtra("bizID", bizId);
                        intent.putExtra("status", status);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UpdateInDetailActivity.class);
                        intent.putExtra("status", status);
                        intent.putExtra("bizID", bizId);
                        intent.putExtra("title", lawsuitTitle);
                        // This extra is named requestCode but carries the Integer mode, not the
                        // requestCode String field.
                        intent.putExtra("requestCode", mode);
                        context.startActivity(intent);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Stored in the row tag, so defaultStatusColors stays paired with the view it was read from
     * across recycling.
     */
    class SuitViewHolder {
        public LinearLayout groupLayout;
        public TextView nameView;
        public TextView statusView;
        public TextView typeView;
        public TextView detailView;
        public ColorStateList defaultStatusColors;
    }
}
