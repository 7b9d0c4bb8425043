/*
 * Manages a stack of RecordInfoFragment forms shown in one FrameLayout, one form per party record,
 * grouped by the flags "plaintiffs", "agents", "defendants", "thirdParty" and "witness". Each add
 * button creates a fragment, appends it to its group's static list and to openedFragments, and
 * calls showIdentityType to switch which add buttons are visible for that group. Back hides the
 * top form and moves it to closedFragments; the next-step text re-shows the most recently closed
 * form before creating anything new, and the delete button drops the top record from its group
 * list and the stack. The static lists and counts outlive the activity, so initData resets them
 * and goBack clears the lists when it leaves with nothing open.
 */
package com.lorvavik.faku.activity.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.identity.RecordInfoFragment;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
/**
 * @desc 身份信息编辑界面
 */
public class IdentityEditActivity extends BaseActivity {
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.fl_identity_contain)
    FrameLayout flIdentityContain;
    @BindView(R.id.ll_identity_state)
    LinearLayout llIdentityState;
    @BindView(R.id.btn_personal_info)
    Button btnPersonalInfo;
    @BindView(R.id.btn_legal_info)
    Button btnLegalInfo;
    @BindView(R.id.btn_organize_info)
    Button btnOrganizeInfo;
    @BindView(R.id.rl_add_plaintiff)
    RelativeLayout rlAddPlaintiff;
    @BindView(R.id.btn_add_plaintiff)
    Button btnAddPlaintiff;
    @BindView(R.id.btn_add_plaintiff_agent)
    Button btnAddPlaintiffAgent;
    @BindView(R.id.ll_add_defendant)
    LinearLayout llAddDefendant;
    @BindView(R.id.btn_add_defendant)
    Button btnAddDefendant;
    @BindView(R.id.btn_add_third_party)
    Button btnAddThirdParty;
    @BindView(R.id.btn_add_witness)
    Button btnAddWitness;
    @BindView(R.id.btn_delete_identity)
    Button btnDeleteIdentity;
    /**
     * Read from the "identityTitle" intent extra in initData and put in the title bar by
     * initViews, which shows null unless initData has already set it.
     */
    private String identityTitle;
    //原告数
    public static int plaintiffCount = 0;
    //被告数
    public static int defendantCount = 0;
    //原告代理人数
    public static int agentCount = 0;
    //第三人数
    public static int thirdPartyCount = 0;
    //证人
    public static int witnessCount = 0;
    //原告信息
    public static List<RecordInfoFragment> plaintiffFragments = new ArrayList<>();
    //被告信息
    public static List<RecordInfoFragment> defendantFragments = new ArrayList<>();
    //第三人信息
    public static List<RecordInfoFragment> thirdPartyFragments = new ArrayList<>();
    //原告代理人
    public static List<RecordInfoFragment> agentFragments = new ArrayList<>();
    //证人
    public static List<RecordInfoFragment> witnessFragments = new ArrayList<>();
    /**
     * Records in the order they were opened; the last element is the visible form, and the title,
     * delete button and add controls always follow it. goBack moves it to closedFragments and
     * removeRecord drops it.
     */
    public LinkedList<RecordInfoFragment> openedFragments = new LinkedList<>();
    /**
     * Records hidden by goBack but still attached to the FragmentManager. addRecord pops the last
     * one first: open P, D1, D2, press back twice to get [D2, D1], and next-step reopens D1 and
     * then D2.
     */
    public LinkedList<RecordInfoFragment> closedFragments = new LinkedList<>();

    /**
     * The layout must contain every id that IdentityEditActivity_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_edit;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Starts from empty lists and zero counts, then adds one plaintiff form as the base. It goes
     * into plaintiffFragments but not openedFragments, so goBack and removeRecord never hide or
     * delete it. It also makes the first add-plaintiff click produce index 2.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        identityTitle = getIntent().getStringExtra("identityTitle");
        plaintiffFragments.clear();
        agentFragments.clear();
        defendantFragments.clear();
        thirdPartyFragments.clear();
        witnessFragments.clear();
        plaintiffCount = 0;
        agentCount = 0;
        defendantCount = 0;
        thirdPartyCount = 0;
        witnessCount = 0;
        RecordInfoFragment fragment = new RecordInfoFragment();
        plaintiffFragments.add(fragment);
        addOrShowFragment(fragment);
        showIdentityType("plaintiffs");

    }

    /**
     * Shows a fragment that is already attached, or else adds it to fl_identity_contain, in its
     * own committed transaction; null is ignored. The previous form is not hidden, so the newer
     * one is drawn over it in the FrameLayout.
     */
    private void addOrShowFragment(Fragment fragment) {
        if (fragment != null) {
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_identity_contain, fragment).commit();
            }
        }
    }

    /**
     * Used by addRecord to reveal a form that goBack had hidden.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    /**
     * Hiding keeps the fragment attached with its state, so addRecord can show it again later.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * Removal detaches the fragment for good; only removeRecord calls this.
     */
    private void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected void handleSuccess(Object result, String tag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {

    }

    /**
     * Marks the first of the three person-type tabs as chosen, so the screen starts on personal
     * info.
     */
    @Override
    protected void initViews() {
        tvTitleName.setText(identityTitle);
        btnPersonalInfo.setSelected(true);

    }

    @Override
    protected void handleFail(Object error, String tag) {

    }

    /**
     * The three tab buttons keep exactly one selected and post an EventMessage whose tag names the
     * person type. Each add button runs the same steps with its own list, count, title prefix and
     * flag.
     */
    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addRecord();
            }
        });

        btnPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPersonalInfo.setSelected(true);
                btnLegalInfo.setSelected(false);
                btnOrganizeInfo.setSelected(false);
                // The open forms hear this through the default EventBus; the payload is null, so
                // only the tag carries meaning.
                EventMessage message = EventMessage.create("showNaturalPerson", null);
                EventBus.getDefault().post(message);

            }
        });
        btnLegalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPersonalInfo.setSelected(false);
                btnLegalInfo.setSelected(true);
                btnOrganizeInfo.setSelected(false);
                EventMessage message = EventMessage.create("showLegalPerson", null);
                EventBus.getDefault().post(message);
            }
        });
        btnOrganizeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPersonalInfo.setSelected(false);
                btnLegalInfo.setSelected(false);
                btnOrganizeInfo.setSelected(true);
                EventMessage message = EventMessage.create("showOrganizeInfo", null);
                EventBus.getDefault().post(message);
            }
        });
        btnAddPlaintiff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIdentityType("plaintiffs");
                RecordInfoFragment fragment = new RecordInfoFragment();
                plaintiffFragments.add(fragment);
                // index is the list size after the add, which numbers the record from 1. After
                // initData the list already holds the base form, so the first click gives index 2
                // and the title prefix plus "2". Only an index of 1 sets isFirst.
                int index = plaintiffFragments.size();
                if (index <= 1) {
                    fragment.isFirst = true;
                }
                fragment.currentTitle = "原告信息" + index;
                fragment.currentFlag = "plaintiffs";
                plaintiffCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                // Delete is offered only when the plaintiff group now holds more than one record.
                btnDeleteIdentity.setVisibility(plaintiffFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            }
        });
        btnAddPlaintiffAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIdentityType("agents");
                llIdentityState.setVisibility(View.GONE);
                btnAddPlaintiff.setVisibility(View.GONE);
                RecordInfoFragment fragment = new RecordInfoFragment();
                agentFragments.add(fragment);
                // The first agent gets index 1 and isFirst, so delete stays hidden for it now and
                // whenever it is back on top.
                int index = agentFragments.size();
                if (index <= 1) {
                    fragment.isFirst = true;
                }
                fragment.currentTitle = "原告代理人" + index;
                fragment.currentFlag = "agents";
                agentCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                btnDeleteIdentity.setVisibility(agentFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            }
        });
        btnAddDefendant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIdentityType("defendants");
                RecordInfoFragment fragment = new RecordInfoFragment();
                defendantFragments.add(fragment);
                // Defendants have no base form, so the first click gives index 1 and isFirst.
                int index = defendantFragments.size();
                if (index <= 1) {
                    fragment.isFirst = true;
                }
                fragment.currentTitle = "被告信息" + index;
                fragment.currentFlag = "defendants";
                defendantCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                btnDeleteIdentity.setVisibility(defendantFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            }
        });
        btnAddThirdParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdentityType("thirdParty");
                RecordInfoFragment fragment = new RecordInfoFragment();
                thirdPartyFragments.add(fragment);
                int index = thirdPartyFragments.size();
                if (index <= 1) {
                    fragment.isFirst = true;
                }
                fragment.currentTitle = "第三人" + index;
                fragment.currentFlag = "thirdParty";
                thirdPartyCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                btnDeleteIdentity.setVisibility(thirdPartyFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            }
        });
        btnAddWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIdentityType("witness");
                RecordInfoFragment fragment = new RecordInfoFragment();
                witnessFragments.add(fragment);
                int index = witnessFragments.size();
                if (index <= 1) {
                    fragment.isFirst = true;
                }
                fragment.currentTitle = "证人" + index;
                fragment.currentFlag = "witness";
                witnessCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                // Same rule as the other groups: a single witness cannot be deleted from here.
                btnDeleteIdentity.setVisibility(witnessFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            }
        });
        btnDeleteIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeRecord();
            }
        });
    }

    //有已隐藏的记录时重新显示，否则新增被告或进入下一步
    private void addRecord() {
        // Reopening wins over creating, so next-step first walks forward again through records
        // closed by back.
        if (closedFragments.size() > 0) {
            // Takes the most recently closed record.
            RecordInfoFragment recordInfoFragment = closedFragments.remove(closedFragments.size()
                    - 1);
            showFragment(recordInfoFragment);
            openedFragments.add(recordInfoFragment);
            tvTitleName.setText(recordInfoFragment.currentTitle);
            String flag = recordInfoFragment.currentFlag;
            // Here delete visibility follows the reopened record's isFirst flag, not the size of
            // its group.
            btnDeleteIdentity.setVisibility(recordInfoFragment.isFirst ? View.GONE : View.VISIBLE);
            showIdentityType(flag);
        } else {
            // The defendant controls are set before the branch, so they stay visible even when the
            // next screen is opened.
            showIdentityType("defendants");
            RecordInfoFragment fragment = new RecordInfoFragment();
            // index counts the new fragment, so it is 1 only when no defendant existed yet. Only
            // then is the fragment appended and shown; otherwise the next step opens
            // CaseReasonActivity.
            int index = defendantFragments.size() + 1;
            if (index <= 1) {
                defendantFragments.add(fragment);
                fragment.isFirst = true;
                fragment.currentTitle = "被告信息" + index;
                fragment.currentFlag = "defendants";
                defendantCount = index;
                tvTitleName.setText(fragment.currentTitle);
                addOrShowFragment(fragment);
                openedFragments.add(fragment);
                btnDeleteIdentity.setVisibility(defendantFragments.size() > 1 ? View.VISIBLE :
                        View.GONE);
            } else {
                // Opens CaseReasonActivity without extras; the records stay in the static lists.
                startActivity(new Intent(this, CaseReasonActivity.class));
            }
        }
    }

    /**
     * Deletes the top record. It is removed from its group list by flag, that group's count is set
     * to the new list size, and it is dropped from openedFragments and the FragmentManager. Title,
     * delete button and controls then come from the new top, or from the plaintiff defaults when
     * the stack is empty. closedFragments is left as it is.
     */
    private void removeRecord() {
        // Picks the record on top of openedFragments, which is the one on screen. With an empty
        // stack it is null.
        int size = openedFragments.size();
        RecordInfoFragment recordInfoFragment = openedFragments.peekLast();
        // Toasts the open-record count taken before the removal.
        ToastUtils.showToast(size);
        if (recordInfoFragment != null) {
            String flag = recordInfoFragment.currentFlag;
            // A flag that matches no group leaves every group list and count unchanged.
            if ("plaintiffs".equals(flag)) {
                plaintiffFragments.remove(recordInfoFragment);
                plaintiffCount = plaintiffFragments.size();
            } else if ("agents".equals(flag)) {
                agentFragments.remove(recordInfoFragment);
                agentCount = agentFragments.size();
            } else if ("defendants".equals(flag)) {
                defendantFragments.remove(recordInfoFragment);
                defendantCount = defendantFragments.size();
            } else if ("thirdParty".equals(flag)) {
                thirdPartyFragments.remove(recordInfoFragment);
                thirdPartyCount = thirdPartyFragments.size();
            } else if ("witness".equals(flag)) {
                witnessFragments.remove(recordInfoFragment);
                witnessCount = witnessFragments.size();
            }
        }

        openedFragments.remove(recordInfoFragment);
        removeFragment(recordInfoFragment);
        // The new top is the record opened just before the deleted one, and the screen takes its
        // title and flag.
        if (openedFragments.size() > 0) {
            RecordInfoFragment topRecordInfoFragment = openedFragments.get(openedFragments.size
                    () - 1);
            String title = topRecordInfoFragment.currentTitle;
            tvTitleName.setText(title);
            btnDeleteIdentity.setVisibility(topRecordInfoFragment.isFirst ? View.GONE : View.VISIBLE);
            showIdentityType(topRecordInfoFragment.currentFlag);
        } else {
            openedFragments.remove(recordInfoFragment);
            showIdentityType("plaintiffs");
            tvTitleName.setText("原告信息");
            btnDeleteIdentity.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the add areas for a group flag; an unknown flag changes nothing. Each branch sets only
     * some views and the rest keep their last state, for example btnAddPlaintiffAgent is set
     * visible only in the "agents" branch. The plaintiff-side branches show rlAddPlaintiff and
     * hide llAddDefendant, and the defendant-side branches do the reverse.
     */
    private void showIdentityType(String flag) {
        if ("plaintiffs".equals(flag)) {
            //原告身份
            llIdentityState.setVisibility(View.VISIBLE);
            rlAddPlaintiff.setVisibility(View.VISIBLE);
            llAddDefendant.setVisibility(View.GONE);
            btnAddPlaintiff.setVisibility(View.VISIBLE);
        } else if ("agents".equals(flag)) {
            //原告代理人
            llIdentityState.setVisibility(View.GONE);
            rlAddPlaintiff.setVisibility(View.VISIBLE);
            llAddDefendant.setVisibility(View.GONE);
            llAddDefendant.setVisibility(View.GONE);
            btnAddPlaintiff.setVisibility(View.GONE);
            btnAddPlaintiffAgent.setVisibility(View.VISIBLE);

        } else if ("defendants".equals(flag)) {
            //被告
            llIdentityState.setVisibility(View.VISIBLE);
            rlAddPlaintiff.setVisibility(View.GONE);
            llAddDefendant.setVisibility(View.VISIBLE);
            btnAddDefendant.setVisibility(View.VISIBLE);
            btnAddThirdParty.setVisibility(View.VISIBLE);
        } else if ("thirdParty".equals(flag)) {
            //第三人
            llIdentityState.setVisibility(View.VISIBLE);
            rlAddPlaintiff.setVisibility(View.GONE);
            llAddDefendant.setVisibility(View.VISIBLE);
            btnAddDefendant.setVisibility(View.GONE);
            btnAddThirdParty.setVisibility(View.VISIBLE);
        } else if ("witness".equals(flag)) {
            //证人
            llIdentityState.setVisibility(View.GONE);
            rlAddPlaintiff.setVisibility(View.GONE);
            llAddDefendant.setVisibility(View.VISIBLE);
            btnAddDefendant.setVisibility(View.GONE);
            btnAddThirdParty.setVisibility(View.GONE);
        }
    }


    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    /**
     * Sets the next-step label on tvRightDetail, whose click runs addRecord.
     */
    @Override
    protected void loadData() {
        tvRightDetail.setText(R.string.next_step);
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onRefreshData() {

    }


    /**
     * Acts on the stack size. With an empty stack it clears both stacks and all group lists, then
     * finishes; the counts are left for initData to reset. With two or more records it shows the
     * one below and hides the top one. With exactly one it restores the plaintiff defaults and
     * hides that record.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        if (openedFragments.size() <= 0) {
            openedFragments.clear();
            closedFragments.clear();
            plaintiffFragments.clear();
            agentFragments.clear();
            defendantFragments.clear();
            thirdPartyFragments.clear();
            witnessFragments.clear();
            finish();

        } else if (openedFragments.size() >= 2) {
            //打开的集合中至少有两个fragment时，回到前一个
            RecordInfoFragment tempFragment = openedFragments.get(openedFragments.size() - 2);
            tvTitleName.setText(tempFragment.currentTitle);
            String flag = tempFragment.currentFlag;
            // A group's first record gets no delete button.
            btnDeleteIdentity.setVisibility(tempFragment.isFirst ? View.GONE : View.VISIBLE);
            showIdentityType(flag);
            // The popped record is hidden, not removed, so addRecord can bring it back.
            RecordInfoFragment recordInfoFragment = openedFragments.remove(openedFragments.size() -
                    1);
            closedFragments.add(recordInfoFragment);
            hideFragment(recordInfoFragment);
        } else {
            tvTitleName.setText("原告信息");
            btnDeleteIdentity.setVisibility(View.GONE);
            showIdentityType("plaintiffs");
            RecordInfoFragment recordInfoFragment = openedFragments.remove(openedFragments.size() -
                    1);
            closedFragments.add(recordInfoFragment);
            hideFragment(recordInfoFragment);
        }

    }

    /**
     * The hardware back key goes through goBack and is consumed, so the activity finishes only
     * from goBack's empty-stack branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true, which enables the base class's EventBus option; the tab buttons post on the
     * default EventBus.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
