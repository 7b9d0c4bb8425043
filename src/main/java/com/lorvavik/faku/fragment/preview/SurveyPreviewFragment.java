/*
 * Shows the details of a SurveyApplyForInDetailBean: title, case number and name, content,
 * assisting unit, the lawyer's details and one snapshot image. LawsuitQueryApi.fetchWarrantRequest
 * runs on each onResume and on the "SurveyPreview" event. A success tagged "getWarrantReqByID" is
 * cast and passed to fillData, which re-posts the bean on the EventBus and writes each value
 * straight into its PreviewItemView. The snapshots list made in loadData is reused across fills.
 */
package com.lorvavik.faku.fragment.preview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.base.BaseFragment;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SurveyPreviewFragment extends BaseFragment {

    @BindView(R.id.piv_survey_name)
    PreviewItemView pivSurveyName;        //申请勘验标题
    @BindView(R.id.piv_law_number)
    PreviewItemView pivLawNumber;        //案件编号
    @BindView(R.id.piv_law_name)
    PreviewItemView pivLawName;        //案件名称
    @BindView(R.id.piv_survey_msg)
    PreviewItemView pivSurveyMsg;        //勘验内容
    @BindView(R.id.piv_survey_work)
    PreviewItemView pivSurveyWork;   //协助单位
    @BindView(R.id.piv_apply)
    PreviewItemView pivApply;    //申请人
    @BindView(R.id.piv_gender)
    PreviewItemView pivGender;     //性别
    @BindView(R.id.piv_perform_num)
    PreviewItemView pivPerformNum;       //执业证号
    @BindView(R.id.piv_work_unit)
    PreviewItemView pivWorkUnit;      //工作单位
    @BindView(R.id.piv_address)
    PreviewItemView pivAddress;     //通讯地址

    @BindView(R.id.survey_preview)
    BGASortableNinePhotoLayout surveyPreview;

    /**
     * Created in loadData and cleared on each fill. fillData relies on it already existing and on
     * it being an ArrayList for the cast passed to surveyPreview.
     */
    private List<String> snapshots;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_survey_preview;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    public void fillData(SurveyApplyForInDetailBean bean) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("surveyApplyForInDetailBean", bean);
        // Posted under "getWarrantReqByID", a name this fragment's handleEvent does not act on, so
        // the post causes no further fetch here.
        EventBus.getDefault().post(EventMessage.create("getWarrantReqByID", bundle));

        // The list is cleared before the fields are written and refilled only at the end, so if
        // any call in between throws, the list stays empty.
        snapshots.clear();

        // Values are set as returned, with no parsing or fallback here, unlike the birthday
        // handling in SavePreviewFragment.
        pivSurveyName.setContent(bean.getTitle());
        pivLawNumber.setContent(bean.getCaseID());
        pivLawName.setContent(bean.getCaseName());

        pivSurveyMsg.setContent(bean.getContent());
        pivSurveyWork.setContent(bean.getAssistingUnit());

        pivApply.setContent(bean.getLawyer());
        pivGender.setContent(bean.getGender());
        pivPerformNum.setContent(bean.getLicenseNum());

        pivWorkUnit.setContent(bean.getOrgName());
        pivAddress.setContent(bean.getMailAddress());

        snapshots.add(bean.getSnapshotURL());
        surveyPreview.setData((ArrayList<String>) snapshots);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleSuccess(Object data, String tag) {
        // The cast and fillData share one catch, so a result of another type or a failure during
        // filling is printed and dropped.
        if ("getWarrantReqByID".equals(tag)) {
            try {
                fillData((SurveyApplyForInDetailBean) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void handleEvent(String eventName, Bundle data) {
        if ("SurveyPreview".equals(eventName)) {
            // The same fetch as onResume, so the "SurveyPreview" event reloads the detail.
            new LawsuitQueryApi().fetchWarrantRequest(this, getTag());
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void loadData() {
        snapshots = new ArrayList<>();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always fetches again; getTag() is
        // passed with the request.
        new LawsuitQueryApi().fetchWarrantRequest(this, getTag());
    }
}
