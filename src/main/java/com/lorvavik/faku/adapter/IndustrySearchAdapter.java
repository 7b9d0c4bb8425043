/*
 * Binds each IndustrySearchBean to a row showing unit name, credential number and legal person
 * name. BaseQuickAdapter calls convert, which casts the item and passes it to bindItem.
 */
package com.lorvavik.faku.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.bean.IndustrySearchBean;

public class IndustrySearchAdapter extends BaseQuickAdapter {

    public IndustrySearchAdapter() {
        super(R.layout.item_industry_search);
    }

    protected void bindItem(BaseViewHolder helper, IndustrySearchBean item) {
        TextView tvUnitName = helper.getView(R.id.tv_unit_name);
        TextView tvCredentialNum = helper.getView(R.id.tv_credential_num);
        TextView tvLegalName = helper.getView(R.id.tv_legal_name);
        tvUnitName.setText(item.getName());
        tvCredentialNum.setText(item.getCredentialNum());
        tvLegalName.setText(item.getLegalPersonName());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires every data entry to be an IndustrySearchBean; anything else throws
        // ClassCastException at bind time.
        bindItem(helper, (IndustrySearchBean) item);
    }
}
