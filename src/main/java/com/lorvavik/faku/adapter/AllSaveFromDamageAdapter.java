/*
 * Renders ApplyForBean.ApplyForList entries as date-headed groups: bindItem writes the submit date
 * to the header and gives the nested ListView an ApplyForAdapter over that entry. Context and mode
 * are stored once and passed through to each nested adapter.
 */
package com.lorvavik.faku.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.bean.ApplyForBean;

public class AllSaveFromDamageAdapter extends BaseQuickAdapter {
    Context context;
    Integer mode;

    public AllSaveFromDamageAdapter(Context context, Integer mode) {
        super(R.layout.item_updte_adapter);
        this.context = context;
        this.mode = mode;
    }

    protected void bindItem(BaseViewHolder helper, ApplyForBean.ApplyForList item) {
        TextView updateData = helper.getView(R.id.update_date);
        ListView updateList = helper.getView(R.id.update_list);
        updateData.setText(item.getSubmitDate());
        // Building a fresh nested adapter per bind replaces whatever a recycled row showed before.
        ApplyForAdapter applyForAdapter = new ApplyForAdapter(item, context, mode);
        updateList.setAdapter(applyForAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are typed as Object by the base class, so the data list must hold ApplyForList
        // entries only.
        bindItem(helper, (ApplyForBean.ApplyForList) item);
    }
}
