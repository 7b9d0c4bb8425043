/*
 * Drives the account page. It shows the signed-in user's name, avatar and verification state, and
 * routes taps on its rows to the case, application and settings screens. On setup it asks
 * LawsuitQueryApi for the user profile, and handleSuccess passes the "getUserProfile" result to
 * showUserInfo, which stores every field through SpUtils and redraws the top views. loadData fills
 * the same views from the values AccountManager already holds, so they can show before any reply
 * arrives. Bus events refetch the profile on login and reset the views on logout, and each time
 * the page becomes visible an alternative-types request is also sent.
 */
package com.lorvavik.faku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.api.lawsuit.CaseApi;
import com.lorvavik.faku.api.lawsuit.impl.AlternativeTypeApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.activity.AllExecuteApplyForActivity;
import com.lorvavik.faku.activity.AllSaveFromDamageActivity;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.JudicialAppraisalLotteryActivity;
import com.lorvavik.faku.activity.SaveFromDamageApplyForActivity;
import com.lorvavik.faku.activity.SelfFilingActivity;
import com.lorvavik.faku.activity.SuitForActivity;
import com.lorvavik.faku.activity.SurveyApplyForActivity;
import com.lorvavik.faku.activity.account.SettingActivity;
import com.lorvavik.faku.bean.CourtUserInfo;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.ImageLoadHelper;
import com.lorvavik.faku.utils.LoginChecker;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.view.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MinePageFragment extends LoadAdapterFragment implements View.OnClickListener {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_is_verify)
    TextView tvIsVerify;
    @BindView(R.id.iv_is_verify)
    ImageView ivIsVerify;
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;
    @BindView(R.id.iv_mine_setting)
    ImageView ivMineSetting;
    @BindView(R.id.mine_page_self_help_registration)
    RelativeLayout mgSelfHelpReg;
    @BindView(R.id.mine_page_suit_for)
    RelativeLayout mgSuitFor;
    @BindView(R.id.mine_page_the_trial_information)
    RelativeLayout mgTheTrin;
    @BindView(R.id.mine_page_judgement_document)
    RelativeLayout mgJudDoc;
    @BindView(R.id.mine_page_execute_apply_for)
    RelativeLayout mgExeApplyFor;
    @BindView(R.id.mine_page_survey_apply_for)
    RelativeLayout mgSurApplyFor;
    @BindView(R.id.mine_page_judicial_expertise_lottery)
    RelativeLayout mgJudExpLot;
    @BindView(R.id.mine_page_consulting_lawyer)
    RelativeLayout mgConLawyer;
    @BindView(R.id.mine_page_save_from_damage_apply_for)
    RelativeLayout mgSaveApplyFor;
    @BindView(R.id.mine_page_my_save_from_damage_apply_for)
    RelativeLayout mgMySaveApplyFor;

    /**
     * These three fields stay null until initData assigns them, and loadData, onClick and
     * handleEvent use them without checks, so initData has to run before those methods.
     */
    private LoginChecker loginChecker;
    private CaseApi userProfilePresenter;
    private AccountManager userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_page;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userSession = AccountManager.getInstance();
        loginChecker = LoginChecker.getInstance();
        userProfilePresenter = new LawsuitQueryApi();

        // Passes this fragment as the callback target, so the profile result comes back through
        // handleSuccess or handleFail.
        userProfilePresenter.fetchUserProfile(this);
    }

    @Override
    protected void handleSuccess(Object data, String tag) {
        if ("getUserProfile".equals(tag)) {
            showUserInfo((CourtUserInfo) data);
        }
    }

    /**
     * A failed profile request changes nothing, so the page keeps whatever loadData or the last
     * successful fetch displayed.
     */
    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {
        // After a login elsewhere, the profile is fetched again so that the name, avatar and
        // verification views pick up the new account.
        if ("loginSuccess".equals(event)) {
            userProfilePresenter.fetchUserProfile(this);
        }
        if ("logOut".equals(event)) {
            // The nickname, avatar, verification text, icon and stored "isCertified" are reset here.
            tvNickname.setText(R.string.mine_page_tv_user_name);
            civHeadPortrait.setImageResource(R.mipmap.icon_header);
            tvIsVerify.setText(R.string.mine_no_verify);
            tvIsVerify.setTextColor(AppUtils.getColor(R.color.like_text_black));
            ivIsVerify.setImageResource(R.mipmap.ic_no_verify);
            SpUtils.putBoolean2("isCertified", false);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        ivMineSetting.setOnClickListener(this);
        mgSuitFor.setOnClickListener(this);
        mgTheTrin.setOnClickListener(this);
        mgSelfHelpReg.setOnClickListener(this);
        mgJudDoc.setOnClickListener(this);
        mgExeApplyFor.setOnClickListener(this);
        mgSurApplyFor.setOnClickListener(this);
        mgJudExpLot.setOnClickListener(this);
        mgConLawyer.setOnClickListener(this);
        mgSaveApplyFor.setOnClickListener(this);
        mgMySaveApplyFor.setOnClickListener(this);
    }

    /**
     * Reads stored account values rather than the network. The first two role strings show the
     * company name, the next two show the personal nickname, and any other role shows the default
     * user-name string. That includes null, because equals is called on the literal.
     */
    @Override
    protected void loadData() {
        if ("法人".equals(userSession.getAccountRole()) ||
                "律师事务所".equals(userSession.getAccountRole())) {
            tvNickname.setText(userSession.getCompanyName());
        } else if ("律师".equals(userSession.getAccountRole()) ||
                "自然人".equals(userSession.getAccountRole())) {
            tvNickname.setText(userSession.getNickname());
        } else {
            tvNickname.setText(R.string.mine_page_tv_user_name);
        }
        // The avatar is loaded even in the default-role case, using whatever picture address
        // AccountManager currently holds.
        ImageLoadHelper.getInstance().loadImage(civHeadPortrait, userSession.getProfilePic());
    }

    /**
     * Returns null because this page has no swipe-to-refresh view, and onRefreshData is empty to
     * match.
     */
    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Returns true, which opts this fragment into the event bus that delivers the "loginSuccess"
     * and "logOut" events handled in handleEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {

    }

    /**
     * No grid span is used, and loadMore and onRefreshData are empty, because this page shows a
     * fixed set of rows rather than a paged list.
     */
    @Override
    protected int getSpanCount() {
        return 0;
    }

    /**
     * Saves each profile field under its own SpUtils key, then updates the verification views, the
     * credential URL set and the name and avatar from the same info object. After each successful
     * fetch, the stored values and the screen therefore come from one reply.
     */
    private void showUserInfo(CourtUserInfo info) {
        // save userInfo
        SpUtils.putString2("accountRole", info.getRole());
        SpUtils.putString2("profilePic", info.getProfilePic());
        SpUtils.putString2("nickname", info.getName());
        SpUtils.putString2("identityCard", info.getIdNum());
        SpUtils.putString2("getPhone", info.getPhone());
        SpUtils.putString2("email", info.getEmail());
        SpUtils.putString2("address", info.getAddress());
        SpUtils.putString2("companyName", info.getOrgName());
        SpUtils.putString2("licenseNum", info.getLicenseNum());

        // Maps the isCertified code to the views and the stored flag. "1" shows the verified text
        // in DodgeBlue with the verified icon and stores true. "0", "2" and "3" store false, with
        // "2" showing the failure text in red and "3" the under-review text. Any other value, such
        // as null or "4", matches no branch and leaves the views and the flag as they were.
        if ("1".equals(info.getIsCertified())) {
            tvIsVerify.setText(R.string.mine_verify);
            tvIsVerify.setTextColor(AppUtils.getColor(R.color.DodgeBlue));
            ivIsVerify.setImageResource(R.mipmap.ic_verify);
            SpUtils.putBoolean2("isCertified", true);
        } else if ("0".equals(info.getIsCertified())) {
            tvIsVerify.setText(R.string.mine_no_verify);
            tvIsVerify.setTextColor(AppUtils.getColor(R.color.like_text_black));
            ivIsVerify.setImageResource(R.mipmap.ic_no_verify);
            SpUtils.putBoolean2("isCertified", false);
        } else if ("2".equals(info.getIsCertified())) {
            tvIsVerify.setText(R.string.mine_no_verify_failure);
            tvIsVerify.setTextColor(AppUtils.getColor(R.color.red));
            ivIsVerify.setImageResource(R.mipmap.ic_no_verify);
            SpUtils.putBoolean2("isCertified", false);
        } else if ("3".equals(info.getIsCertified())) {
            tvIsVerify.setText(R.string.mine_under_review);
            tvIsVerify.setTextColor(AppUtils.getColor(R.color.like_text_black));
            ivIsVerify.setImageResource(R.mipmap.ic_no_verify);
            SpUtils.putBoolean2("isCertified", false);
        }

        Logger.d("Is Certified : " + info.getIsCertified());

        // Copies the URL list into a HashSet for putStringSet2, so duplicates collapse and order
        // is lost: ["a", "b", "a"] is stored as {"a", "b"}.
        List<String> list = info.getCredentialsURLs();
        Set<String> credentials = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            String certificateURLS = list.get(i);
            credentials.add(certificateURLS);
        }
        SpUtils.putStringSet2("credentialsUrl", credentials);

        // Applies the same role-to-name rule as loadData, but to the fresh profile: the first two
        // roles show getOrgName and the next two show getName.
        if ("法人".equals(info.getRole()) ||
                "律师事务所".equals(info.getRole())) {
            tvNickname.setText(info.getOrgName());
        } else if ("律师".equals(info.getRole()) ||
                "自然人".equals(info.getRole())) {
            tvNickname.setText(info.getName());
        } else {
            tvNickname.setText(R.string.mine_page_tv_user_name);
        }
        ImageLoadHelper.getInstance().loadImage(civHeadPortrait, info.getProfilePic());
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped row by view id. Every row except settings and consulting lawyer opens
        // its screen only when loginChecker.checkLogin() returns true; otherwise nothing is
        // started here.
        switch (v.getId()) {

            case R.id.iv_mine_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.mine_page_self_help_registration:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, SelfFilingActivity.class));
                }
                break;
            // These three rows all open SuitForActivity and differ only in the "type" extra string
            // they pass.
            case R.id.mine_page_suit_for:
                if (loginChecker.checkLogin()) {
                    Intent intent = new Intent(context, SuitForActivity.class);
                    intent.putExtra("type", "诉讼申请");
                    context.startActivity(intent);
                }
                break;
            case R.id.mine_page_the_trial_information:
                if (loginChecker.checkLogin()) {
                    Intent intent = new Intent(context, SuitForActivity.class);
                    intent.putExtra("type", "开庭信息");
                    context.startActivity(intent);
                }
                break;
            case R.id.mine_page_judgement_document:
                if (loginChecker.checkLogin()) {
                    Intent intent = new Intent(context, SuitForActivity.class);
                    intent.putExtra("type", "裁判文书");
                    context.startActivity(intent);
                }
                break;
            case R.id.mine_page_execute_apply_for:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, AllExecuteApplyForActivity.class));
                }
                break;
            case R.id.mine_page_survey_apply_for:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, SurveyApplyForActivity.class));
                }
                break;
            case R.id.mine_page_judicial_expertise_lottery:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, JudicialAppraisalLotteryActivity.class));
                }
                break;
            case R.id.mine_page_save_from_damage_apply_for:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, SaveFromDamageApplyForActivity.class));
                }
                break;
            case R.id.mine_page_my_save_from_damage_apply_for:
                if (loginChecker.checkLogin()) {
                    context.startActivity(new Intent(context, AllSaveFromDamageActivity.class));
                }
                break;
            // Opens without a login check and passes the online_judge_title string as the "title"
            // extra.
            case R.id.mine_page_consulting_lawyer:
                Intent intent = new Intent(context, ArticleShowActivity.class);
                intent.putExtra("title", AppUtils.getString(R.string.online_judge_title));
                startActivity(intent);
                break;
        }
    }

    /**
     * fetch [AlternativeType] only when this fragment visible.
     *
     * @param isVisibleToUser If true you can receive user visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls super first so the base fragment records the visibility change. Each time the page
        // becomes visible, a new AlternativeTypeApi request is then sent with this fragment as the
        // callback; handleSuccess here reacts only to the "getUserProfile" tag.
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            new AlternativeTypeApi().fetchAlternativeTypes(this);
        }
    }
}
