/*
 * Read-only preview of an enforcement application. It requests the detail through LawsuitQueryApi
 * each time it resumes or receives the ExecutePreview event, and when handleSuccess sees the
 * matching flag it fills the preview rows from the returned bean. Filling also posts the bean
 * again on the EventBus under the same flag name, so other subscribers get the same detail.
 * loadData creates the snapshot list that fillDetail reuses, so it must run before the first
 * result arrives.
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
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExecutePreviewFragment extends BaseFragment {
    @BindView(R.id.piv_execute_name)
    PreviewItemView pivExecuteName;
    @BindView(R.id.piv_fd_name)
    PreviewItemView pivFdName;
    @BindView(R.id.piv_fa_job)
    PreviewItemView pivFaJob;
    @BindView(R.id.piv_bei_name)
    PreviewItemView pivBeiName;
    @BindView(R.id.piv_gender)
    PreviewItemView pivGender;
    @BindView(R.id.piv_birth)
    PreviewItemView pivBirth;
    @BindView(R.id.piv_nation)
    PreviewItemView pivNation;
    @BindView(R.id.piv_work_unit)
    PreviewItemView pivWorkUnit;
    @BindView(R.id.piv_work_zw)
    PreviewItemView pivWorkZw;
    @BindView(R.id.piv_address)
    PreviewItemView pivAddress;
    @BindView(R.id.piv_phone)
    PreviewItemView pivPhone;
    @BindView(R.id.piv_execute_reason)
    PreviewItemView pivExecuteReason;
    @BindView(R.id.piv_execute_flag)
    PreviewItemView pivExecuteFlag;
    @BindView(R.id.piv_interest)
    PreviewItemView pivInterest;
    @BindView(R.id.piv_title)
    PreviewItemView pivTitle;
    @BindView(R.id.execute_preview)
    BGASortableNinePhotoLayout executePreview;
    @BindView(R.id.piv_legalInstrumentNum)
    PreviewItemView pivLegalInstrumentNum;
    @BindView(R.id.piv_default_totalAmount)
    PreviewItemView pivTotalAmount;
    @BindView(R.id.piv_default_interest)
    PreviewItemView pivDefaultInterest;

    /**
     * Backing list for the photo grid; loadData creates it as an ArrayList, which is what makes
     * the cast in fillDetail valid.
     */
    private List<String> snapshots;

    private void fillDetail(ExecuteApplyForBean executeApplyForBean) {
        Bundle args = new Bundle();
        args.putSerializable("executeApplyForBean", executeApplyForBean);
        // The whole bean is posted before any view is touched, so listeners receive it even if
        // filling a row afterwards throws.
        EventBus.getDefault().post(EventMessage.create("getEnforcementDetailByID", args));
        // proposer, pstEnforcement and preservationContent are dereferenced without checks, so the
        // bean must carry all three.
        ExecuteApplyForBean.Proposer proposer = executeApplyForBean.getProposer();
        ExecuteApplyForBean.PstEnforcement pstEnforcement = executeApplyForBean.getPstEnforcement();
        ExecuteApplyForBean.PreservationContent preservationContent = executeApplyForBean.getPreservationContent();
        pivTitle.setContent(executeApplyForBean.getTitle());
        pivExecuteName.setContent(proposer.getName());
        pivFdName.setContent(proposer.getLegalRepresentative());
        pivFaJob.setContent(proposer.getLegalRepresentativeJob());

        pivBeiName.setContent(pstEnforcement.getName());
        pivGender.setContent(pstEnforcement.getGender());
        pivNation.setContent(pstEnforcement.getNationality());
        pivWorkUnit.setContent(pstEnforcement.getWorkUnit());
        pivWorkZw.setContent(pstEnforcement.getJob());
        pivAddress.setContent(pstEnforcement.getAddress());
        pivPhone.setContent(pstEnforcement.getPhone());

        pivExecuteReason.setContent(preservationContent.getFactAndReason());
        pivExecuteFlag.setContent(preservationContent.getExecution());
        pivInterest.setContent(preservationContent.getAccrual());
        pivLegalInstrumentNum.setContent(preservationContent.getLegalInstrumentNum());
        pivTotalAmount.setContent(preservationContent.getTotalAmount());
        pivDefaultInterest.setContent(preservationContent.getDefaultInterest());
        // The grid holds exactly one image, the bean's snapshot URL; clearing first keeps repeated
        // fetches, such as one per onResume, from stacking copies.
        snapshots.clear();
        snapshots.add(executeApplyForBean.getSnapshotURL());
        executePreview.setData((ArrayList<String>) snapshots);

        // The birthday string is parsed as a long and handed to AppUtils.formatDate; a null or
        // non-numeric value such as "abc" throws NumberFormatException, and the row is set empty
        // instead.
        try {
            pivBirth.setContent(AppUtils.formatDate(Long.parseLong(pstEnforcement.getBirthday())));
        } catch (NumberFormatException e) {
            pivBirth.setContent("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_execute_prview;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleSuccess(Object tag, String flag) {
        // Only the enforcement-detail flag is handled, and the tag is then cast to
        // ExecuteApplyForBean, so a reply of any other type fails the cast.
        if ("getEnforcementDetailByID".equals(flag)) {
            ExecuteApplyForBean executeApplyForBean = (ExecuteApplyForBean) tag;
            fillDetail(executeApplyForBean);
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle args) {
        // The ExecutePreview event triggers the same fetch as onResume, passing this fragment and
        // its tag.
        if ("ExecutePreview".equals(tag)) {
            LawsuitQueryApi api = new LawsuitQueryApi();
            api.fetchEnforcementDetail(this, getTag());
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleFail(Object tag, String flag) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        snapshots = new ArrayList<>();
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        // Answers true; handleEvent depends on event delivery for the ExecutePreview refetch.
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the preview each time the screen returns; the
        // fragment itself and getTag() are the arguments.
        LawsuitQueryApi api = new LawsuitQueryApi();
        api.fetchEnforcementDetail(this, getTag());
    }
}
