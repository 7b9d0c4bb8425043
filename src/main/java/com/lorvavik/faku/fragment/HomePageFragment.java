/*
 * Runs the home screen: it requests the carousel entries from CourtRequestApi, and handleSuccess
 * turns the returned JSON array into three parallel lists (picture URLs for the banner, redirect
 * URLs and titles) that share one index per banner page. The banner click and page-change
 * listeners read those lists by page position, so they depend on a response having arrived. All
 * nine menu tiles route to onClick, where most first ask LoginChecker whether the user is logged
 * in and only then start an activity. Although it extends LoadAdapterFragment, it never assigns
 * adapter or recyclerView, so that class's list setup in onStart is skipped.
 */
package com.lorvavik.faku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.CaseContrastActivity;
import com.lorvavik.faku.activity.ExecuteApplyForActivity;
import com.lorvavik.faku.activity.JudicialExpertiseApplyforActivity;
import com.lorvavik.faku.activity.LawyerSurveyApplyforActivity;
import com.lorvavik.faku.activity.SaveFromDamageApplyForActivity;
import com.lorvavik.faku.activity.SelfFilingActivity;
import com.lorvavik.faku.activity.SuitForActivity;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.helper.ImageLoaderHelper;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.LoginChecker;
import com.lorvavik.faku.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageFragment extends LoadAdapterFragment<String> {

    @BindView(R.id.banner_home)
    public Banner bannerHome;
    @BindView(R.id.tv_banner_title)
    public TextView tvBannerTitle;
    /**
     * Redirect URL of each banner page, at the same index as its picture; rebuilt in handleSuccess
     * and read by bannerClickListener.
     */
    private List<String> bannerUrls;
    private List<String> menuTitles;
    /**
     * Shared LoginChecker instance; its checkLogin result decides whether the login-gated tiles
     * open anything.
     */
    private LoginChecker session;
    /**
     * Title of each banner page at the same index as its picture, shown by bannerPageListener.
     */
    private List<String> bannerTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // Reads the IMG_PATH extra of a result for request code 0 and only logs it; other
            // request codes are ignored.
            Logger.d("imgPath = " + data.getStringExtra("IMG_PATH"));
        }
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Starts the carousel request; its result comes back through handleSuccess under the tag
     * "getAllHlLoop".
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //请求首页图片轮播数据
        new CourtRequestApi().getAllHlLoop(this);
        session = LoginChecker.getInstance();
        menuTitles = new ArrayList<>();
        menuTitles.add("自助立案");
        menuTitles.add("进度查询");
        menuTitles.add("类案查询");
        menuTitles.add("律师调查令");
        menuTitles.add("执行申请");
        menuTitles.add("咨询律师");
        menuTitles.add("保全申请");
        menuTitles.add("司法鉴定");
        menuTitles.add("法律文书送达");
    }

    @Override
    protected void handleSuccess(Object result, String tag) {
        // Only the carousel response is handled; results under any other tag are ignored.
        if ("getAllHlLoop".equals(tag)) {
            try {
                List<String> images = new ArrayList<>();
                // Fresh lists on each response, so a repeated response replaces the previous
                // entries instead of appending to them.
                bannerTitles = new ArrayList<>();
                bannerUrls = new ArrayList<>();
                // The result is turned into text and parsed as a JSON array; a parse error jumps
                // to the catch below before the banner is touched.
                JSONArray array = new JSONArray(String.valueOf(result));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // optString yields an empty string for a missing key, so every element adds
                    // exactly one entry to each list and the indices stay aligned: with two
                    // elements where the second has no title, the titles become the first title
                    // and an empty string, and index 1 still pairs with the second picture.
                    String picURL = jsonObject.optString("picURL");
                    String redirectURL = jsonObject.optString("redirectURL");
                    String title = jsonObject.optString("title");
                    images.add(picURL);
                    bannerUrls.add(redirectURL);
                    bannerTitles.add(title);
                }
                // Gives the picture URLs to the banner with ImageLoaderHelper as loader and starts
                // it; the URL and title lists are not passed, so only their order ties them to the
                // pages.
                bannerHome.setImages(images)
                        .setImageLoader(new ImageLoaderHelper())
                        .setBannerStyle(1)
                        .start();
            } catch (Exception e) {
                // On any failure the error is only printed; lists created before the failure keep
                // whatever entries were added, and the banner is not restarted.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleFail(Object error, String tag) {

    }

    /**
     * Both listeners read the lists filled in handleSuccess.
     */
    @Override
    protected void initListeners() {
        bannerHome.setOnBannerListener(bannerClickListener);
        bannerHome.setOnPageChangeListener(bannerPageListener);
    }

    protected void initWidgets() {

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
        return false;
    }

    @Override
    protected void loadData() {
        // Loading here amounts to the empty initWidgets; the banner data comes from the request
        // made in initData.
        initWidgets();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        // Disabling load-more keeps LoadAdapterFragment.onStart from attaching its listener,
        // though with no adapter set that setup does not run at all.
        return true;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    /**
     * Banner子菜单点击监听事件
     */
    private OnBannerListener bannerClickListener = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {
            // The banner reports the clicked page position, which indexes bannerUrls in the same
            // order handleSuccess added the pictures; position 2 opens the redirect URL of the
            // third JSON element.
            String url = bannerUrls.get(position);
            Intent intent = new Intent(context, ArticleShowActivity.class);
            // ArticleShowActivity receives the page address under the articleURL key.
            intent.putExtra("articleURL", url);
            startActivity(intent);
        }
    };
    /**
     * banner轮播图滑动监听事件，主要用于更新标题
     */
    private ViewPager.OnPageChangeListener bannerPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each time a page becomes selected its position picks the matching title, so the
            // caption follows the carousel.
            tvBannerTitle.setText(bannerTitles.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * One handler for all nine tiles; the matching binding class attaches a listener to each view
     * that forwards here.
     */
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine})
    public void onClick(View view) {
        boolean checked;
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_one:  //自助立案
                // If checkLogin returns false the switch just exits and no screen opens; the same
                // guard precedes every tile except three, six and nine.
                checked = session.checkLogin();
                if (!checked) break;
                context.startActivity(new Intent(context, SelfFilingActivity.class));
                break;

            case R.id.tv_two:  //诉讼申请
                checked = session.checkLogin();
                if (!checked) break;
                intent = new Intent(context, SuitForActivity.class);
                // Passes a fixed type string to SuitForActivity under the type key.
                intent.putExtra("type", "诉讼申请");
                context.startActivity(intent);
                break;
            case R.id.tv_three:  //类案查询
                intent = new Intent(context, CaseContrastActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_four:   //律师调查令申请
                checked = session.checkLogin();
                if (!checked) break;
                intent = new Intent(context, LawyerSurveyApplyforActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_six:    //观看网上审判
                intent = new Intent(context, ArticleShowActivity.class);
                // Opens ArticleShowActivity with only a title extra taken from string resources
                // and no articleURL, and starts it through the fragment rather than through
                // context.
                intent.putExtra("title", AppUtils.getString(R.string.online_judge_title));
                startActivity(intent);
                break;
            case R.id.tv_eight:  //司法鉴定申请
                checked = session.checkLogin();
                if (!checked) break;
                intent = new Intent(context, JudicialExpertiseApplyforActivity.class);
                context.startActivity(intent);
                break;

            case R.id.tv_five:   //执行申请
                checked = session.checkLogin();
                if (!checked) break;
                intent = new Intent(context, ExecuteApplyForActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_seven:   //保全申请
                checked = session.checkLogin();
                if (!checked) break;
                intent = new Intent(context, SaveFromDamageApplyForActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_nine:
                // This tile only shows a toast and opens nothing.
                ToastUtils.showToast("功能尚未开放");
                break;
        }
    }


}
