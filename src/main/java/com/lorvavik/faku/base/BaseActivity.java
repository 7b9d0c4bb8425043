/*
 * Base activity that fixes a lifecycle template: onCreate sets the layout, binds views, then calls
 * initData, initViews, initListeners and loadData in that order, while network callbacks and
 * EventBus messages are routed into abstract handle methods. A subclass-supplied
 * SwipeRefreshLayout starts spinning at creation, stops on onSuccess or onFail, and is wired for
 * pull-to-refresh in onStart. A pull resets the shared pageNumber to 1 before onRefreshData.
 */
package com.lorvavik.faku.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public abstract class BaseActivity extends AppCompatActivity implements RequestCallback {

    protected int pageNumber;
    protected static final AppUtils utils = AppUtils.getInstance();
    protected SwipeRefreshLayout refreshLayout;
    /**
     * A pull restarts paging at the first page before asking the subclass to reload, so paging
     * code should read pageNumber rather than keep its own count.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            setPageNumber(1);
            onRefreshData();
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void loadData();

    protected abstract SwipeRefreshLayout findRefreshLayout();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks every subclass to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration comes before any init hook; useEventBus must return the same value here and
        // in onDestroy, since unregistering depends on that same check.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        setContentView(getLayoutId());
        // Called after setContentView so the subclass can look up views; a null result is allowed,
        // and onStart checks for it.
        refreshLayout = findRefreshLayout();
        utils.startRefreshing(refreshLayout);
        // Binding must follow setContentView and precede the init hooks, which may use bound
        // fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        initListeners();

        loadData();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseResources();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFail(Object errorBean, String failSign) {

        // The spinner is stopped before delegating; unlike BaseFragment, exceptions from
        // handleFail are not caught here.
        Logger.e("failSign = " + failSign + " errorBean = " + errorBean);
        utils.stopRefreshing(refreshLayout);
        handleFail(errorBean, failSign);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(utils.getColor(R.color.red_theme), utils.getColor(R.color.pink));
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(Object successBean, String successSign) {
        Logger.d("successSign = " + successSign + " successBean = " + successBean);
        utils.stopRefreshing(refreshLayout);
        handleSuccess(successBean, successSign);
    }

    /**
     * Delivered only to subclasses that returned true from useEventBus; any exception from
     * handleEvent is printed and swallowed.
     */
    @Subscribe
    public void eventBusDispose(EventMessage eventMessage) {
        try {
            handleEvent(eventMessage.getType(), eventMessage.getBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void releaseResources();

    protected abstract void handleSuccess(Object successBean, String successSign);

    protected abstract void handleFail(Object errorBean, String failSign);

    protected abstract void handleEvent(String eventType, Bundle bundle);

    protected abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    protected void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    protected abstract void onRefreshData();

    protected abstract boolean useEventBus();

}
