/*
 * Renders ApplyForBean.ApplyForList entries as date-headed groups: the submit date fills the
 * header and a nested ListView shows the entry through a new ApplyForAdapter. Context and mode are
 * kept for those nested adapters.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.bean.ApplyForBean;

public class SurveyApplyForAdapter extends BaseQuickAdapter {
    Context context;
    Integer mode;

    public SurveyApplyForAdapter(Context context, Integer mode) {
        super(R.layout.item_updte_adapter);
        this.context = context;
        this.mode = mode;
    }

    protected void bindItem(BaseViewHolder helper, ApplyForBean.ApplyForList item) {
        TextView updateData = helper.getView(R.id.update_date);
        ListView updateList = helper.getView(R.id.update_list);
        updateData.setText(item.getSubmitDate());
        // Creating the nested adapter on each bind stops a recycled row from keeping the previous
        // group's entries.
        ApplyForAdapter applyForAdapter = new ApplyForAdapter(item, context, mode);
        updateList.setAdapter(applyForAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold ApplyForList entries only, or this cast throws
        // ClassCastException.
        bindItem(helper, (ApplyForBean.ApplyForList) item);
    }
}
