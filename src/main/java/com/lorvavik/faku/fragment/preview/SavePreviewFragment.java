/*
 * Shows the details of a SaveFromDamageBean application: applicant, agents, respondent, request,
 * amount, guarantee and one snapshot image. A fetch through LawsuitQueryApi starts on every
 * onResume and on the "SaveFromDamageApplyFor" event. A success tagged
 * "getPropertyPreservationDetailByID" is cast in handleSuccess and passed to fillData, which
 * re-posts the bean on the EventBus and then writes each value into its PreviewItemView. The
 * snapshots list created in loadData is reused across fills.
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
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SavePreviewFragment extends BaseFragment {

    @BindView(R.id.piv_name)
    PreviewItemView pivName;        //申请人姓名
    @BindView(R.id.piv_gender)
    PreviewItemView pivGender;        //申请人性别
    @BindView(R.id.piv_birth)
    PreviewItemView pivBirth;        //申请人出生日期
    @BindView(R.id.piv_nation)
    PreviewItemView pivNation;        //申请人国籍
    @BindView(R.id.piv_work_unit)
    PreviewItemView pivWorkUnit;   //申请人工作单位
    @BindView(R.id.piv_work_job)
    PreviewItemView pivWorkJob;    //申请人职务
    @BindView(R.id.piv_address)
    PreviewItemView pivAddress;     //申请人住所
    @BindView(R.id.piv_phone)
    PreviewItemView pivPhone;       //申请人联系方式

    @BindView(R.id.piv_fd_dali)
    PreviewItemView pivFdDali;      //申请人法定代理人
    @BindView(R.id.piv_wt_dali)
    PreviewItemView pivWtDali;      //申请人委托代理人

    @BindView(R.id.piv_bei_sq)
    PreviewItemView pivBeiSq;     //被申请人

    @BindView(R.id.piv_req_title)
    PreviewItemView pivReqTitle;    //申请事由
    @BindView(R.id.piv_req_apply)
    PreviewItemView pivReqApply;    //申请事项

    @BindView(R.id.piv_fact_reason)
    PreviewItemView pivFactReason;        //事实和理由
    @BindView(R.id.piv_bq_money)
    PreviewItemView pivBqMoney;       //保全数额
    @BindView(R.id.piv_sq_dan_bao)
    PreviewItemView pivSqDanBao;      //申请担保

    @BindView(R.id.save_preview)
    BGASortableNinePhotoLayout savePreview;

    /**
     * Holds the single snapshot URL shown by savePreview. It is created in loadData, so fillData
     * needs loadData to have run first, and it must stay an ArrayList for the cast in fillData.
     */
    private List<String> snapshots;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_preview;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    public void fillData(SaveFromDamageBean bean) {

        // Re-broadcasts the received bean under "getPropertyPreservationDetailByID". This
        // fragment's own handleEvent ignores that name, so the post does not trigger another fetch
        // here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("saveFromDamageBean", bean);
        EventBus.getDefault().post(EventMessage.create("getPropertyPreservationDetailByID", bundle));

        // proposer and content are used without null checks, so a null one throws at its first
        // use. When called from handleSuccess the exception is caught there, the fields already
        // set keep their new values, and later fields are not updated.
        SaveFromDamageBean.Proposer proposer = bean.getProposer();
        SaveFromDamageBean.PreservationContent content = bean.getPreservationContent();

        pivName.setContent(proposer.getName());
        pivGender.setContent(proposer.getGender());
        pivNation.setContent(proposer.getNationality());
        pivWorkUnit.setContent(proposer.getWorkUnit());
        pivWorkJob.setContent(proposer.getJob());
        pivAddress.setContent(proposer.getAddress());
        pivPhone.setContent(proposer.getPhone());
        pivFdDali.setContent(proposer.getStatutoryAgent());
        pivWtDali.setContent(proposer.getEntrustedAgent());

        pivBeiSq.setContent(bean.getRespondent());

        pivSqDanBao.setContent(content.getMortgage());
        pivBqMoney.setContent(content.getAmount());
        pivFactReason.setContent(content.getFactAndReason());
        pivReqApply.setContent(content.getRequires());
        pivReqTitle.setContent(bean.getTitle());

        // Clearing before adding keeps exactly one URL in the list: a second fill with a new
        // snapshot replaces the first rather than appending to it.
        snapshots.clear();
        snapshots.add(bean.getSnapshotURL());
        savePreview.setData((ArrayList<String>) snapshots);

        // This runs last, after every other field is filled. A birthday that does not parse as a
        // long is shown empty.
        try {
            // Long.parseLong also throws NumberFormatException for null, so a missing birthday is
            // shown empty too; for example, both "abc" and null give "".
            pivBirth.setContent(AppUtils.formatDate(Long.parseLong(proposer.getBirthday())));
        } catch (NumberFormatException e) {
            pivBirth.setContent("");
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleSuccess(Object data, String tag) {
        // Only this tag is handled. The cast and fillData share one catch, so a result of another
        // type or a failure inside fillData is printed and otherwise dropped.
        if ("getPropertyPreservationDetailByID".equals(tag)) {
            try {
                fillData((SaveFromDamageBean) data);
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
        if ("SaveFromDamageApplyFor".equals(eventName)) {
            // The same fetch as onResume, so this event reloads the preview.
            new LawsuitQueryApi().fetchPropertyPreservationDetail(this, getTag());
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
        // Fetching on every resume means that returning to this screen always reloads the detail;
        // getTag() is passed along with the request.
        new LawsuitQueryApi().fetchPropertyPreservationDetail(this, getTag());
    }
}
