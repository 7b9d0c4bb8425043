/*
 * Shows a form for either an agent or a witness, depending on the "assistantTitle" intent extra.
 * initData compares that extra with two localized strings, adds the matching fragment to the
 * container and relabels the add button; loadData then shows the same extra as the screen title.
 * The other BaseActivity hooks are left empty.
 */
package com.lorvavik.faku.activity.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.identity.AgentInfoFragment;
import com.lorvavik.faku.fragment.identity.WitnessInfoFragment;
import com.lorvavik.faku.utils.AppUtils;

/**
 * 代理人和证人信息填写
 */
@Deprecated
public class AssistantEditActivity extends BaseActivity {
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.fl_assistant_contain)
    FrameLayout flAssistantContain;
    @BindView(R.id.btn_add_assistant)
    Button btnAddAssistant;
    @BindView(R.id.btn_delete_assistant)
    Button btnDeleteAssistant;
    /**
     * Read from the intent in initData. If it matches neither string, no fragment is added and the
     * add button keeps its layout text.
     */
    private String assistantTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assistant_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        assistantTitle = getIntent().getStringExtra("assistantTitle");
        if (AppUtils.getString(R.string.plaintiff_agent).equals(assistantTitle)) {
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // another here would stack a duplicate in the container.
            if (savedInstanceState == null) {
                addFragment(new AgentInfoFragment());
            }
            btnAddAssistant.setText(R.string.add_plaintiff_agent);
        } else if (AppUtils.getString(R.string.witness).equals(assistantTitle)){
            if (savedInstanceState == null) {
                addFragment(new WitnessInfoFragment());
            }
            btnAddAssistant.setText(R.string.add_witness);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object result, String type) {

    }

    @Override
    protected void handleFail(Object result, String type) {

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        tvTitleName.setText(assistantTitle);
        tvRightDetail.setText(AppUtils.getString(R.string.next_step));
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        // No refresh layout is supplied for this screen.
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        // Returning false opts this screen out of the event bus.
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Uses add rather than replace, so each call stacks a fragment on fl_assistant_contain.
     * commit() runs the transaction later, not at once.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_assistant_contain, fragment)
                .commit();
    }
}
