/*
 * Renders feature tiles from String labels and starts a feature screen when a tile's icon is
 * tapped. bindFeature derives a zero-based index from the layout position minus one. It uses that
 * index to pick both the label from getData() and the icon, and the icon's click listener hands
 * the same index to openFeature.
 */
package com.lorvavik.faku.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.CaseContrastActivity;
import com.lorvavik.faku.activity.ExecuteApplyForActivity;
import com.lorvavik.faku.activity.JudicialExpertiseApplyforActivity;
import com.lorvavik.faku.activity.LawyerSurveyApplyforActivity;
import com.lorvavik.faku.activity.SaveFromDamageApplyForActivity;
import com.lorvavik.faku.activity.SelfFilingActivity;
import com.lorvavik.faku.activity.account.RegisterActivity;

@Deprecated
public class HomePageAdapter extends BaseQuickAdapter {
    public HomePageAdapter() {
        super(R.layout.item_home_page);
    }

    /**
     * Maps a tile index to a screen. Indices 0 to 4, 6 and 7 start an activity with no extras.
     * Index 5 opens ApplyActPreviewActivity with isUpdate true and businessID "1". Any other index
     * starts nothing.
     */
    private void openFeature(int index) {
        switch (index) {
            case 0:
                // mContext is the context field inherited from BaseQuickAdapter; this class takes
                // no Context of its own.
                mContext.startActivity(new Intent(mContext, SelfFilingActivity.class));
                break;
            case 1:
                mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case 2:
                mContext.startActivity(new Intent(mContext, CaseContrastActivity.class));
                break;
            case 3:
                mContext.startActivity(new Intent(mContext, LawyerSurveyApplyforActivity.class));
                break;
            case 4:
                mContext.startActivity(new Intent(mContext, ExecuteApplyForActivity.class));
                break;
            case 5:
                Intent intent = new Intent(mContext, ApplyActPreviewActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("businessID", "1");
                mContext.startActivity(intent);
                break;
            case 6:
                mContext.startActivity(new Intent(mContext, SaveFromDamageApplyForActivity.class));
                break;
            case 7:
                mContext.startActivity(new Intent(mContext, JudicialExpertiseApplyforActivity.class));
                break;
        }
    }

    protected void bindFeature(BaseViewHolder helper, final String item) {
        // The minus one assumes a single row, such as a header, ahead of the data. For example,
        // layout position 1 becomes index 0 and layout position 9 becomes index 8.
        final int position = helper.getLayoutPosition() - 1;
        // The label comes from getData() at the derived index, not from the item parameter.
        String iteaText = (String) getData().get(position);
        TextView itemText = helper.getView(R.id.tv_home_lawsuit);
        ImageView itemIcon = helper.getView(R.id.iv_home_lawsuit);
        itemText.setText(iteaText);
        // Icons exist for indices 0 to 8, but openFeature has no case 8, so tapping the ninth
        // tile's icon does nothing.
        switch (position) {
            case 0:
                itemIcon.setImageResource(R.mipmap.main_li_an);
                break;
            case 1:
                itemIcon.setImageResource(R.mipmap.main_jin_du);
                break;
            case 2:
                itemIcon.setImageResource(R.mipmap.main_lei_an);
                break;
            case 3:
                itemIcon.setImageResource(R.mipmap.main_diaochaling);
                break;
            case 4:
                itemIcon.setImageResource(R.mipmap.main_zhixing);
                break;
            case 5:
                itemIcon.setImageResource(R.mipmap.main_faguan);
                break;
            case 6:
                itemIcon.setImageResource(R.mipmap.main_baoquan);
                break;
            case 7:
                itemIcon.setImageResource(R.mipmap.main_sifa_jianding);
                break;
            case 8:
                itemIcon.setImageResource(R.mipmap.main_wenshu);
                break;
        }

        // Only the icon responds to taps, not the whole row. The captured value is the adjusted
        // index, so it lines up with openFeature's cases.
        itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeature(position);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeature(helper, (String) item);
    }
}
