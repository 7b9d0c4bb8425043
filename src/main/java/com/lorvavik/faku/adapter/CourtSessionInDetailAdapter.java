/*
 * Binds AllMyTrialInfoBean.AllMyTrialInfoList entries to rows showing title, status and court
 * session time, then routes taps by status. BaseQuickAdapter calls convert, which casts the item
 * for bindItem.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.MyTrialInfoActivity;
import com.lorvavik.faku.bean.AllMyTrialInfoBean;

public class CourtSessionInDetailAdapter extends BaseQuickAdapter {
    Context context;

    public CourtSessionInDetailAdapter(Context context) {
        super(R.layout.adapter_court_session_indetail);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, AllMyTrialInfoBean.AllMyTrialInfoList item) {
        LinearLayout courtSession = helper.getView(R.id.ll_court_session_detail);
        // The variable names do not match the content: cashStatus holds the title, cashPrice the
        // status and cashType the session time.
        TextView cashStatus = helper.getView(R.id.cout_session_name);
        TextView cashPrice = helper.getView(R.id.cout_session_status);
        TextView cashType = helper.getView(R.id.cout_session_time);
        cashStatus.setText(item.getTitle());
        cashPrice.setText(item.getStatus());
        cashType.setText(item.getCourtSessionTime());
        // Captured as final so the click listener compares against the status from this bind.
        final String status = item.getStatus();

        courtSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status equal to "已判决" opens ArticleShowActivity; any other status opens
                // MyTrialInfoActivity. Both pass the entry's bizID under the "bizID" key.
                if (status.equals("已判决")) {
                    Intent intent = new Intent(context, ArticleShowActivity.class);
                    intent.putExtra("bizID", item.getBizID());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyTrialInfoActivity.class);
                    intent.putExtra("bizID", item.getBizID());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindItem(helper, (AllMyTrialInfoBean.AllMyTrialInfoList) item);
    }
}
