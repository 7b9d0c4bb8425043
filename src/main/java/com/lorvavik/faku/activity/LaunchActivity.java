/*
 * Main screen with four tabbed pages in a ViewPager driven by an AlphaTabsIndicator. initData
 * creates the four fragments into fragmentCache and registers the network monitor, then loadData
 * hands that map to TabPagerAdapter, so initData must run first or the pager has no pages.
 * Selecting the fourth tab while logged out opens LoginActivity, a "login" event jumps back to the
 * first tab, and a second "403 forbidden" event opens the login screen. Leaving takes two back
 * presses within two seconds, and releaseResources unregisters the network monitor.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.account.LoginActivity;
import com.lorvavik.faku.fragment.FindPageFragment;
import com.lorvavik.faku.fragment.HomePageFragment;
import com.lorvavik.faku.fragment.MinePageFragment;
import com.lorvavik.faku.fragment.NewsPageFragment;
import com.lorvavik.faku.helper.NetworkStateMonitor;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.tab.AlphaTabsIndicator;

import java.util.Date;
import java.util.HashMap;

public class LaunchActivity extends LoadAdapterActivity {

    private AlphaTabsIndicator tabsIndicator;

    private ViewPager viewPager;

    /**
     * Milliseconds of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Held per LaunchActivity instance, so each instance gets its own fragments. getFragment
     * creates each position only once.
     */
    private final HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * 0 until the first 403 event and 1 after it; it is never reset here, so every 403 after the
     * first opens LoginActivity.
     */
    private int forbiddenCount = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Checked on every selection, so returning to tab 3 while still logged out opens
            // LoginActivity again.
            boolean isLogin = SpUtils.getBoolean2("isLogin");
            if(position == 3 && (!isLogin)){
                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    /**
     * Only positions 0 to 3 produce a fragment; each is cached, so repeat calls return the same
     * instance.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HomePageFragment();
                    break;
                case 1:
                    fragment = new NewsPageFragment();
                    break;
                case 2:
                    fragment = new FindPageFragment();
                    break;
                case 3:
                    fragment = new MinePageFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the cache for all four tabs now, because TabPagerAdapter takes its page count from
        // the map's size.
        for (int i = 0; i < 4; i++) {
            getFragment(i);
        }
        NetworkStateMonitor.getInstance().register();
    }

    @Override
    protected void handleSuccess(Object data, String apiName) {

    }

    @Override
    protected void handleEvent(String eventTag, Bundle eventArgs) {
        if ("login".equals(eventTag)) {
            // Passing false switches without the scroll animation.
            viewPager.setCurrentItem(0, false);
        }
        if ("403 forbidden".equals(eventTag)) {
            if(forbiddenCount == 0){
                forbiddenCount = 1;
            }
            else{
                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initViews() {
        tabsIndicator = (AlphaTabsIndicator) findViewById(R.id.ati_launch);
        viewPager = (ViewPager) findViewById(R.id.vp_launch);
        // 此项目中只有四个fragment，缓存所有页面
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void handleFail(Object data, String apiName) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentCache);
        viewPager.setAdapter(adapter);
        tabsIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onRefreshData() {}

    @Override
    protected void releaseResources() {
        NetworkStateMonitor.getInstance().unregister();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadNextPage() {}

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Date date = new Date();
            long now = date.getTime();
            // Example: with the previous press at T-3000 and now at T, the 3000 ms gap exceeds
            // 2000, so the hint shows, T is stored and the key is consumed. A press at T+1500 is
            // not over 2000 and goes to super, which handles back normally.
            if (now - lastBackPressTime > 2000) {
                ToastUtils.showToast("再按一次返回键退出应用");
                lastBackPressTime = now;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves pages straight from the activity's cache, so the pager and getFragment share the same
     * fragment instances, and the page count equals the number of cached entries.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private HashMap<Integer, Fragment> fragments;

        private TabPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
