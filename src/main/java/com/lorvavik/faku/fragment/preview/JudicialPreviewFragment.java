/*
 * Read-only preview of a judicial identification request, fetched through LawsuitQueryApi on every
 * resume and on the JudicialPreview event. A successful reply flagged
 * getJudicialIdentificateReqByID is posted again on the EventBus and written into four text rows
 * and a one-image photo grid. loadData must run before the first result, since it creates the
 * snapshot list that fillDetail reuses.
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
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JudicialPreviewFragment extends BaseFragment {
    @BindView(R.id.piv_judicial_title)
    PreviewItemView pivJudicialTitle;
    @BindView(R.id.piv_judicial_name)
    PreviewItemView pivJudicialName;
    @BindView(R.id.piv_judicial_num)
    PreviewItemView pivJudicialNum;
    @BindView(R.id.piv_judicial_content)
    PreviewItemView pivJudicialContent;
    @BindView(R.id.judicial_preview)
    BGASortableNinePhotoLayout judicialPreview;

    private List<String> snapshots;

    private void fillDetail(JudicialInDetailBean judicialIdentificateReqDetails) {
        Bundle args = new Bundle();
        args.putSerializable("judicialInDetailBean", judicialIdentificateReqDetails);
        // The bean is broadcast on the EventBus under the same flag before any row is set.
        EventBus.getDefault().post(EventMessage.create("getJudicialIdentificateReqByID", args));
        // Cleared before filling so that repeated fetches leave a single snapshot URL in the grid;
        // the ArrayList cast holds because loadData created this list.
        snapshots.clear();
        pivJudicialTitle.setContent(judicialIdentificateReqDetails.getTitle());
        pivJudicialName.setContent(judicialIdentificateReqDetails.getCaseName());
        pivJudicialNum.setContent(judicialIdentificateReqDetails.getCaseID());
        pivJudicialContent.setContent(judicialIdentificateReqDetails.getContent());
        snapshots.add(judicialIdentificateReqDetails.getSnapshotURL());
        judicialPreview.setData((ArrayList<String>) snapshots);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_judicial_prview;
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
        if ("getJudicialIdentificateReqByID".equals(flag)) {
            // Any exception, including a failed cast of tag or a null snapshot list, is printed
            // and dropped, so a bad reply leaves the rows unchanged or only partly filled.
            try {
                JudicialInDetailBean judicialInDetailBean = (JudicialInDetailBean) tag;
                fillDetail(judicialInDetailBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle args) {
        // The same fetch as onResume, triggered on demand by the JudicialPreview event tag.
        if ("JudicialPreview".equals(tag)) {
            LawsuitQueryApi api = new LawsuitQueryApi();
            api.fetchJudicialIdentificationRequest(this, getTag());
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
        // Answers true; handleEvent needs event delivery for the JudicialPreview refetch.
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on each resume, passing this fragment and its tag to the query API.
        LawsuitQueryApi api = new LawsuitQueryApi();
        api.fetchJudicialIdentificationRequest(this, getTag());
    }
}
